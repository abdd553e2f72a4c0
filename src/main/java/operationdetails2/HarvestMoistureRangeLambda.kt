/*
 * Fetches the map image of the "HarvestMoistureResult" layer for one field operation in the
 * current organisation. It then posts the moisture range shown by its legend into the supplied
 * rangeData. When no image comes back, nothing is posted, and observers keep whatever value they
 * had.
 */
package operationdetails2

import androidx.lifecycle.MutableLiveData
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds
import operationdetails2.OperationDetailsViewModel

class HarvestMoistureRangeLambda(
    private val viewModel: OperationDetailsViewModel,
    private val embeds: FieldOperationWithEmbeds,
    private val rangeData: MutableLiveData<Pair<Double, Double>>
) {

    suspend operator fun invoke() {
        val app: MyOperationApplication =
            viewModel.getApplication<MyOperationApplication>()
        val image = viewModel.mapLayerImageRepository.getOperationMapImage(
            app.currentOrg.id,
            0,
            0,
            embeds.fieldOperation.id,
            "HarvestMoistureResult"
        )

        if (image != null) {
            // The minimum is the first range's lower bound and the maximum the last range's upper
            // bound. Missing legend data gives 0.0.
            val minMoisture = image.mapLegend?.ranges?.firstOrNull()?.minimum ?: 0.0
            val maxMoisture = image.mapLegend?.ranges?.lastOrNull()?.maximum ?: 0.0
            // postValue rather than setValue is used, because this suspend function may resume off
            // the main thread.
            rangeData.postValue(Pair(minMoisture, maxMoisture))
        }
    }

}
