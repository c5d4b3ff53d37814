/*
 * Registers the app's generated mapper with the merged mapper at construction, so layout lookups
 * go through it.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil instantiates by this name, as the data binding compiler generates it:
 * the app's own mapper, which brings in the base adapters mapper through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new hu.peltafen.tablogreg.DataBinderMapperImpl());
    }
}
