/*
 * Filters machine list items by the make of the machine inside each item, with selections stored
 * in the machine-list filter preferences and the make string as the heading. An empty selection
 * returns the list unchanged.
 */
package app.machinefilter

import android.app.Application
import android.content.Context
import app.filter5.BaseGenericListFilter
import app.filter5.FilterStorage
import app.filter5.GenericListFilter
import com.wellatec.myoperations.R
import machinelist.MachineListItem

class MakeFilter(context: Application, title: String?, singleSelect: Boolean)
    : BaseGenericListFilter<MachineListItem>(context, singleSelect) {

  override fun initFilters() {
    genericListFilterUtil = FilterStorage("machineListFilterPrefs_whole_filter",
        "machineListMakeFilterType", multiSelect)
  }

  override fun setupViews(context: Context) {
    genericListFilter = GenericListFilter(context.getString(R.string.MAKE),
        genericListFilterUtil, false)
  }

  override fun applyFilter(allItems: List<MachineListItem>, selectedFilters: Set<String>): List<MachineListItem> {
    allItems as List<MachineListItem>
    if (selectedFilters.isEmpty()) {
      return allItems
    }

    // Items without a make match when the title entry is selected
    return allItems.filter {
      val makeName = it.machine.machine.makeName
      // Matching ignores case, so the selection "abc" keeps an item whose make is "ABC"; an item
      // with no make stays only if the title given to the constructor is selected.
      selectedFilters.any { it.equals(makeName, ignoreCase = true) }
          || (makeName == null && selectedFilters.contains(title))
    }
  }

  init {
    this.title = title
  }
}
