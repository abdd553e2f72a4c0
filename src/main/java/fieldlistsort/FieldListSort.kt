/*
 * Base for field list sorts: each subclass gives a sort key, a default option and a primary
 * comparator. The secondary comparator is fixed here as ListLoader(1), and a tertiary one is
 * reported only for ClientSortOption instances.
 */
package fieldlistsort

import app.dispatch4.FieldComparator
import app.dispatch4.SortOptions
import app.dispatch4.TabSpec
import app.sorting.ListLoader
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FieldListObject

/**
 * Defines an abstract sort type for the field list
 */
abstract class FieldListSort : SortOptions<FieldListObject> {

    constructor(sortKey: Int, defaultOption: FieldSortOption) : super(
        sortKey,
        defaultOption
    )

    /**
     * This is final, so every subclass shares this secondary comparator and only the primary one
     * varies.
     */
    final override fun secondaryComparator(): FieldComparator<FieldListObject> {
        return ListLoader(1)
    }

    override fun tertiaryComparator(): FieldComparator<FieldListObject> {
        return ListLoader(1)
    }

    /**
     * Any sort that is not a ClientSortOption reports no tertiary comparator, even though
     * tertiaryComparator still returns one.
     */
    override fun hasTertiary(): Boolean = this is ClientSortOption


    /**
     * Enumerates the field sort options
     */
    enum class FieldSortOption(
        override val stringRes: Int,
        private val requiresLocation: Boolean = false
    ) : TabSpec {
        NAME(R.string.FIELD_NAME),
        CLIENT(R.string.CLIENT_NAME),
        FARM(R.string.FARM_NAME),
        LAST_OPERATION_TIMESTAMP(R.string.LAST_WORKED),
        CROP_TYPE(R.string.field_crop_type),
        /**
         * Only DISTANCE sets requiresLocation; every other option keeps the false default.
         */
        DISTANCE(R.string.offsets_distance, requiresLocation = true),
        AREA(R.string.AREA);

        override fun requiresLocation(): Boolean = requiresLocation
    }
}
