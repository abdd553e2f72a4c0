/*
 * Filters varieties by the crop names chosen in the crop-name filter. The label passed in becomes
 * the filter title and stands for varieties that have no crop name. setupViews builds the
 * CropNameFilter on the storage that initFilters creates, so initFilters must run first.
 */
package ui.click

import android.app.Application
import android.content.Context
import app.filter5.BaseGenericListFilter
import app.filter5.FilterStorage
import app.model.VarietyEntity
import com.google.android.gms.common.util.CollectionUtils

class VarietyListFilter(application: Application, missingFilterOn: String) : BaseGenericListFilter<VarietyEntity>(application, false) {

    init {
        title = missingFilterOn
    }

    override fun applyFilter(allItems: List<VarietyEntity>, selectedFilters: Set<String>): List<VarietyEntity> {
        // No selection means no filtering; the original list is returned as is.
        if (CollectionUtils.isEmpty(selectedFilters)) {
            return allItems
        }

        val filteredList = ArrayList<VarietyEntity>()

        for (item in allItems) {
            // Example: with {"Corn", title} selected, a Corn variety passes and so does one with a
            // null or empty crop name, while a Wheat variety is dropped.
            val passesFilter = if (selectedFilters!!.contains(item.cropName)) {
                true
            } else if (selectedFilters.contains(title)) {
                item.cropName.isNullOrEmpty()
            } else {
                false
            }

            if (passesFilter) {
                filteredList.add(item)
            }
        }

        return filteredList
    }

    override fun initFilters() {
        genericListFilterUtil = FilterStorage("varietyListFilterPrefs_whole_filter", "varietyListCropNameFilterType", false)
    }

    override fun setupViews(context: Context) {
        genericListFilter = CropNameFilter(genericListFilterUtil)
    }
}
