/*
 * Filters machine list items by current machine status, offering a fixed set of choices and
 * storing selections in the machine-list filter preferences. An empty or null selection returns
 * the list unchanged.
 */
package app.machinefilter

import android.app.Application
import android.content.Context
import app.filter5.BaseGenericListFilter
import app.filter5.FilterStorage
import app.filter5.GenericListFilter
import com.wellatec.myoperations.R
import com.wellatec.myoperations.generic_list.filter.Filter
import machinelist.MachineListItem
import org.apache.commons.collections4.CollectionUtils
import org.joda.time.DateTime

class StatusFilter(context: Application, singleSelect: Boolean)
  : BaseGenericListFilter<MachineListItem>(context, singleSelect) {

  override fun initFilters() {
    genericListFilterUtil = FilterStorage("machineListFilterPrefs_whole_filter",
        "machineListStatusFilterType", multiSelect)
  }

  override fun setupViews(context: Context) {
    genericListFilter = GenericListFilter(context.getString(R.string.STATUS),
        genericListFilterUtil, false)

    // The list offers exactly these three status choices, each shown with its own label resource.
    genericListFilter.filters = (
        listOf(
            Filter(context, "idle", R.string.FLEET_OPTIMIZATION_IDLE),
            Filter(context, "working", R.string.FLEET_OPTIMIZATION_WORKING),
            Filter(context, "transport", R.string.FLEET_OPTIMIZATION_TRANSPORT)
        )
    )
  }

  override fun applyFilter(allItems: List<MachineListItem>, selectedFilters: Set<String>): List<MachineListItem> {
    allItems as List<MachineListItem>
    if (CollectionUtils.isEmpty(selectedFilters)) {
      return allItems
    }

    // A state only counts when its breadcrumb is from the last minute
    return allItems.filter {
      val machineWithBreadcrumb = it.machine
      // Items whose most recent breadcrumb is missing or has no state are always dropped.
      machineWithBreadcrumb.mostRecentBreadcrumb?.machineState != null
          && selectedFilters.any {
        // A selection matches when it occurs anywhere in the state ignoring case and the
        // breadcrumb is stamped after now minus one minute; state "Working" stamped 30 seconds ago
        // matches "working", but the same state stamped two minutes ago does not.
        machineWithBreadcrumb.mostRecentBreadcrumb?.machineState?.contains(it, ignoreCase = true)
            ?: false && machineWithBreadcrumb.mostRecentBreadcrumb?.eventTimestamp?.isAfter(DateTime().minusMinutes(1)) == true
      }
    }
  }
}
