package androidx.databinding;

/**
 * DataBindingUtil instantiates androidx.databinding.DataBinderMapperImpl; the binding compiler
 * generates it in the app, so a build without it must provide it by hand.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.galnolin.xinli.DataBinderMapperImpl());
  }
}
