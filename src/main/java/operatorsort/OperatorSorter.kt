/*
 * Base for the operator list sort options. Subclasses supply only the primary comparator. The
 * secondary and tertiary comparators are both fixed to a name comparator with key 1, and
 * hasTertiary always reports the tertiary level as unused.
 */
package operatorsort

import androidx.annotation.StringRes
import app.dispatch4.FieldComparator
import app.dispatch4.SortOptions
import app.dispatch4.TabSpec
import app.model.EntityDraft
import com.wellatec.myoperations.R

abstract class OperatorSorter(sortKey: Int, sortType: SortType) : SortOptions<EntityDraft>(sortKey, sortType) {

    final override fun tertiaryComparator(): FieldComparator<EntityDraft> = app.sorting2.NameSorter(1)

    final override fun secondaryComparator(): FieldComparator<EntityDraft> = app.sorting2.NameSorter(1)

    final override fun hasTertiary() = false

    enum class SortType(@param:StringRes override val stringRes: Int) : TabSpec {
        NAME(R.string.NAME),
        DATE_MODIFIED(R.string.DATE_MODIFIED);

        override fun requiresLocation() = false
    }
}
