package androidx.databinding;

/**
 * The root mapper the data-binding compiler writes into each app. DataBindingUtil creates it by
 * this name; it hands every lookup to the app's own mapper, which in turn names the mappers of
 * the libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.evlato.pack.DataBinderMapperImpl());
  }
}
