package androidx.databinding;

/**
 * DataBindingUtil instantiates androidx.databinding.DataBinderMapperImpl; the binding compiler
 * generates it in the app, so a build without it must provide it by hand. The app's mapper lists
 * the library mappers in its collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.galnolin.xinli.DataBinderMapperImpl());
  }
}
