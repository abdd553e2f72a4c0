/*
 * Filters machine entities by model name, with selections stored in the machine-entity filter
 * preferences and the model string as the list heading. An empty selection returns the list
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

class EntityModelFilter(context: MyOperationApplication, title: String?, singleSelect: Boolean)
    : BaseGenericListFilter<MachineEntity>(context, singleSelect) {

  override fun initFilters() {
    genericListFilterUtil = FilterStorage("machineEntityListFilterPrefs_whole_filter",
        "machineEntityListModelFilterType", multiSelect)
  }

  override fun setupViews(context: Context) {
    genericListFilter = GenericListFilter(context.getString(R.string.MODEL),
        genericListFilterUtil, false)
  }

  override fun applyFilter(allItems: List<MachineEntity>, selectedFilters: Set<String>)
      : List<MachineEntity> {
    allItems as List<MachineEntity>

    if (selectedFilters.isEmpty()) {
      return allItems
    }

    // Entities without a model match when the title entry is selected
    return allItems.filter {
      val modelName = it.modelName
      // Matching ignores case, so the selection "x200" keeps an entity whose model is "X200"; an
      // entity with no model stays only if the title given to the constructor is selected.
      selectedFilters.any { it.equals(modelName, ignoreCase = true) }
          || (modelName == null && selectedFilters.contains(title))
    }
  }

  init {
    this.title = title
  }
}
