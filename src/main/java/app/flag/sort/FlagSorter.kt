/*
 * Base for the flag sorters: each subclass supplies only the primary comparator, and category name
 * with key 1 fills the secondary and tertiary slots.
 */
package app.flag.sort

import app.dispatch4.SortOptions
import app.dispatch4.TabSpec
import app.flaglistsort.CategoryNameComparator
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FlagWithEmbeds

abstract class FlagSorter(key: Int, type: SortType) : SortOptions<FlagWithEmbeds>(key, type) {
  override fun secondaryComparator() = CategoryNameComparator(1)
  override fun tertiaryComparator() = CategoryNameComparator(1)
  override fun hasTertiary() = false

  /**
   * The three sort tabs, each labelled by a string resource and none needing the device location.
   */
  enum class SortType(override val stringRes: Int) : TabSpec {
    CATEGORY(R.string.TYPE),
    FIELD(R.string.FIELD),
    LAST_UPDATED(R.string.LAST_UPDATED);

    override fun requiresLocation() = false
  }
}
