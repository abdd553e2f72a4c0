package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model.VarietyEntity
import com.wellatec.myoperations.data.pojo.FullListVariety

/**
 * A function object that merges the given varieties with the current value of a LiveData list and
 * publishes those matching a crop name to a MutableLiveData; a null crop name keeps every variety.
 */
class VarietyCropFilter(
    private val liveVarieties: LiveData<List<VarietyEntity>>,
    private val filteredVarieties: MutableLiveData<List<VarietyEntity>>,
    private val cropName: String?
) : Function1<List<VarietyEntity>, Unit> {
    override fun invoke(myVarieties: List<VarietyEntity>) {
        val availableVarieties = getAvailableVarieties(myVarieties)

        // Setting value directly requires being on the main thread.
        filteredVarieties.value = filterByCrop(availableVarieties, cropName)
    }

    private fun getAvailableVarieties(myVarieties: List<VarietyEntity>): List<VarietyEntity> {
        val availableVarieties = mutableListOf<VarietyEntity>()
        availableVarieties.addAll(myVarieties)
        // The passed list comes first and duplicates are kept; a null LiveData value adds nothing.
        availableVarieties.addAll(liveVarieties.value ?: emptyList())
        return availableVarieties
    }

    private fun filterByCrop(
        varieties: List<VarietyEntity>,
        selectedCrop: String?
    ): List<VarietyEntity> {
        val filteredVarieties = mutableListOf<VarietyEntity>()

        for (v in varieties) {
            // With selectedCrop "Corn", a variety whose cropName is "Soy" is dropped; with null,
            // every variety passes.
            if (selectedCrop == null || selectedCrop == v.cropName) {
                filteredVarieties.add(v)
            }
        }

        return filteredVarieties
    }
}
