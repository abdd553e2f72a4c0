/*
 * Merges cached varieties with a fresh server list and publishes those matching the requested crop
 * name to a MediatorLiveData.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.model.VarietyEntity

class CropFilterLambda(
    private val combinedCropsCached: LiveData<List<VarietyEntity>>,
    private val resultLiveData: MediatorLiveData<List<VarietyEntity>>,
    private val requestedCrop: String?
) : Function1<List<VarietyEntity>, Unit> {
    override fun invoke(freshCropsFromServer: List<VarietyEntity>) {
        val allCrops = ArrayList<VarietyEntity>()
        // An unset cache value counts as empty.
        allCrops.addAll(combinedCropsCached.value ?: emptyList())
        allCrops.addAll(freshCropsFromServer)

        val filteredList = allCrops.filter {
            // A null requestedCrop keeps every variety.
            requestedCrop == null || requestedCrop == it.cropName
        }

        resultLiveData.value = filteredList
    }
}
