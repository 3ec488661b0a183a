/*
 * Adds the analyzer module's own mapper to the merged mapper, so lookups for its layouts resolve
 * through it.
 */
package android.databinding;

/**
 * The app's mapper, as the data binding compiler generates it: this module's layouts and those
 * of the libraries it depends on.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.zennora.analyzer.DataBinderMapperImpl());
    }
}
