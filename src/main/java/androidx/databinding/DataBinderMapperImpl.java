package androidx.databinding;

/**
 * The app-level merged mapper that DataBindingUtil instantiates by name (the data binding compiler
 * would generate it). Each module mapper brings its dependencies through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.cynelin.office.DataBinderMapperImpl());
    addMapper(new com.cynelin.common.DataBinderMapperImpl());
    addMapper(new com.cynelin.course.DataBinderMapperImpl());
    addMapper(new com.cynelin.job.DataBinderMapperImpl());
    addMapper(new com.cynelin.mine.DataBinderMapperImpl());
    addMapper(new com.cynelin.citycourse.DataBinderMapperImpl());
  }
}
