/*
 * Filters machine list items by the model of the machine inside each item, with selections stored
 * in the machine-list filter preferences and the model string as the heading. An empty selection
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

class ModelFilter(context: Application, title: String?, singleSelect: Boolean)
    : BaseGenericListFilter<MachineListItem>(context, singleSelect) {

  override fun initFilters() {
    genericListFilterUtil = FilterStorage("machineListFilterPrefs_whole_filter",
        "machineListModelFilterType", multiSelect)
  }

  override fun setupViews(context: Context) {
    genericListFilter = GenericListFilter(context.getString(R.string.MODEL),
        genericListFilterUtil, false)
  }

  override fun applyFilter(allItems: List<MachineListItem>, selectedFilters: Set<String>): List<MachineListItem> {
    allItems as List<MachineListItem>
    if (selectedFilters.isEmpty()) {
      return allItems
    }

    // Items without a model match when the title entry is selected
    return allItems.filter {
      val modelName = it.machine.machine.modelName
      // Matching ignores case, so the selection "x200" keeps an item whose model is "X200"; an
      // item with no model stays only if the title given to the constructor is selected.
      selectedFilters.any { it.equals(modelName, ignoreCase = true) }
          || (modelName == null && selectedFilters.contains(title))
    }
  }

  init {
    this.title = title
  }
}
