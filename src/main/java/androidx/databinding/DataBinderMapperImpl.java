package androidx.databinding;

/**
 * The mapper DataBindingUtil loads; the app's mapper lists the library mappers in its
 * collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private, so only code in androidx.databinding can construct it.
   */
  DataBinderMapperImpl() {
    addMapper(new com.galnolin.xinli.DataBinderMapperImpl());
  }
}
