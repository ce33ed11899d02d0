package androidx.databinding;

/**
 * The app's data-binding mapper, which DataBindingUtil creates by this name: it merges the mapper of
 * the app shell and of each module in the build.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Only the mappers added here are merged, the app shell first and then eight modules; a module
   * left off gets no mapper merged.
   */
  DataBinderMapperImpl() {
    addMapper(new com.zl.erp.DataBinderMapperImpl());
    addMapper(new com.zl.module.common.DataBinderMapperImpl());
    addMapper(new com.zl.module.mail.DataBinderMapperImpl());
    addMapper(new com.zl.module.order.DataBinderMapperImpl());
    addMapper(new com.zl.module.todo.DataBinderMapperImpl());
    addMapper(new com.zl.module.cloud.DataBinderMapperImpl());
    addMapper(new com.zl.module.clew.DataBinderMapperImpl());
    addMapper(new com.zl.module.business.DataBinderMapperImpl());
    addMapper(new com.zl.module.customer.DataBinderMapperImpl());
  }
}
