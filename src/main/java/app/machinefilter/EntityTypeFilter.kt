/*
 * Filters machine entities by equipment type name, with selections stored in the machine-entity
 * filter preferences and the type string as the list heading. An empty selection returns the list
 * unchanged.
 */
package app.machinefilter

import android.content.Context
import app.model.MachineEntity
import app.filter5.BaseGenericListFilter
import app.filter5.FilterStorage
import app.filter5.GenericListFilter
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R

class EntityTypeFilter(context: MyOperationApplication, title: String?, singleSelect: Boolean)
    : BaseGenericListFilter<MachineEntity>(context, singleSelect) {

  override fun initFilters() {
    genericListFilterUtil = FilterStorage("machineEntityListFilterPrefs_whole_filter",
        "machineEntityListTypeFilterType", multiSelect)
  }

  override fun setupViews(context: Context) {
    genericListFilter = GenericListFilter(context.getString(R.string.TYPE),
        genericListFilterUtil, false)
  }

  override fun applyFilter(allItems: List<MachineEntity>, selectedFilters: Set<String>): List<MachineEntity> {
    allItems as List<MachineEntity>

    if (selectedFilters.isEmpty()) {
      return allItems
    }

    // Entities without a type match when the title entry is selected
    return allItems.filter {
      val equipmentTypeName = it.equipmentTypeName
      // Matching ignores case, so the selection "loader" keeps an entity whose type is "Loader";
      // an entity with no type stays only if the title given to the constructor is selected.
      selectedFilters.any { it.equals(equipmentTypeName, ignoreCase = true) }
          || (equipmentTypeName == null && selectedFilters.contains(title))
    }
  }

  init {
    this.title = title
  }
}
