package androidx.databinding;

/**
 * The app's mapper, which DataBindingUtil loads by name. It merges the brand module's mapper, and
 * through its dependencies the golfer and base adapter mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.tordeno.android.golfer.brand.DataBinderMapperImpl());
    }
}
