/*
 * Filters machine list items by tag, storing selections in the machine-list filter preferences
 * under the tag heading. An empty selection returns the list unchanged.
 */
package app.machinefilter

import android.app.Application
import android.content.Context
import app.filter5.BaseGenericListFilter
import app.filter5.FilterStorage
import app.filter5.GenericListFilter
import com.wellatec.myoperations.R
import machinelist.MachineListItem

class TagFilter(context: Application, title: String?, singleSelect: Boolean)
    : BaseGenericListFilter<MachineListItem>(context, singleSelect) {

  override fun initFilters() {
    genericListFilterUtil = FilterStorage("machineListFilterPrefs_whole_filter",
        "machineListTagFilterType", multiSelect)
  }

  override fun setupViews(context: Context) {
    genericListFilter = GenericListFilter(context.getString(R.string.TAG),
        genericListFilterUtil, false)
  }

  override fun applyFilter(allItems: List<MachineListItem>, selectedFilters: Set<String>): List<MachineListItem> {
    allItems as List<MachineListItem>
    if (selectedFilters.isEmpty()) {
      return allItems
    }

    // Keep items whose machine belongs to one of the selected tags
    return allItems.filter { item ->
      val tags = item.tagWithMachines.filter {
        selectedFilters.any { filter ->
          it.tag.tagName.equals(filter, ignoreCase = true)
        }
      }.flatMap { tag ->
        tag.machines.map { it.serverId }
      }

      // Selecting "north" with a tag "North" that lists machines "A" and "B" keeps an item whose
      // machine server ID is "a", since this comparison also ignores case.
      tags.any { it.equals(item.machine.machine.serverId, ignoreCase = true) }
    }
  }

  init {
    this.title = title
  }
}
