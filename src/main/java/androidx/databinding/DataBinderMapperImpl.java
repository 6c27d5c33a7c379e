package androidx.databinding;

/**
 * DataBindingUtil instantiates androidx.databinding.DataBinderMapperImpl; the binding compiler
 * generates it in the app, so a build without it must provide it by hand.
 * Until com.galnolin.xinli.DataBinderMapperImpl builds (it needs FragmentMineBindingImpl), the
 * module mappers that build are added here directly.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ixvivan.common.DataBinderMapperImpl());
    addMapper(new com.ixvivan.permission.DataBinderMapperImpl());
  }
}
