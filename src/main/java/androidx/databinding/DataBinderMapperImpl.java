package androidx.databinding;

/**
 * The app's merged binder mapper that DataBindingUtil loads: the app module's mapper and the
 * mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.telnodex.yst_a1.DataBinderMapperImpl());
    }
}
