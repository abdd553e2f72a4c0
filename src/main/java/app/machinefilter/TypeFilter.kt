/*
 * Filters machine list items by machine type, storing selections in the machine-list filter
 * preferences under the type heading. An empty selection returns the list unchanged.
 */
package app.machinefilter

import android.app.Application
import android.content.Context
import app.filter5.BaseGenericListFilter
import app.filter5.FilterStorage
import app.filter5.GenericListFilter
import com.wellatec.myoperations.R
import machinelist.MachineListItem
import java.util.TreeSet

class TypeFilter(context: Application, title: String?, singleSelect: Boolean)
    : BaseGenericListFilter<MachineListItem>(context, singleSelect) {

  override fun initFilters() {
    genericListFilterUtil = FilterStorage("machineListFilterPrefs_whole_filter",
        "machineListTypeFilterType", multiSelect)
  }

  override fun setupViews(context: Context) {
    genericListFilter = GenericListFilter(context.getString(R.string.TYPE),
        genericListFilterUtil, false)
  }

  override fun applyFilter(allItems: List<MachineListItem>, selectedFilters: Set<String>): List<MachineListItem> {
    allItems as List<MachineListItem>
    if (selectedFilters.isEmpty()) {
      return allItems
    }

    // Case-insensitive copy of the selected filters
    val localSelectedFilters = TreeSet<String>(String.CASE_INSENSITIVE_ORDER)
    localSelectedFilters.addAll(selectedFilters)

    return allItems.filter {
      val machine = it.machine.machine
      val categoryName = machine.categoryName
      // The type is the first non-null of category name, icon name and visualization category; a
      // non-null category that is not selected drops the item without trying the icon name.
      when {
        categoryName != null -> localSelectedFilters.contains(categoryName)
        machine.icon.name != null -> localSelectedFilters.contains(machine.icon.name)
        else -> localSelectedFilters.contains(machine.visualizationCategory)
      }
    }
  }

  init {
    this.title = title
  }
}
