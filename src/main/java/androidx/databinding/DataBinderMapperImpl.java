package androidx.databinding;

/**
 * The merged mapper DataBindingUtil loads by this name. It adds the app's own mapper, which in
 * turn collects the mapper of the databinding adapters library.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.brirafen.courier.DataBinderMapperImpl());
  }
}
