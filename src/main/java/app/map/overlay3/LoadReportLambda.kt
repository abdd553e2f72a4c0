/*
 * Runs a subfield statistics request on the view model's IO dispatcher. It turns the request's map
 * points into a GeoJSON polygon, capitalizes both operation types, and asks the view model's
 * repository for statistics. The result goes to the response LiveData, and the view model's
 * loading and error flags are updated after it. Error is true only when the repository returns
 * null.
 */
package app.map.overlay3

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.wellatec.myoperations.apiservices.pojos.subfield.StatisticsResponse
import java.util.Locale
import kotlinx.coroutines.launch
import org.geojson.LngLatAlt
import org.geojson.Polygon

/**
 * The class is a function type, so an instance is called like a lambda with a request.
 */
class LoadReportLambda(viewModel: SubfieldReportViewModel,
                       responseLiveData: MediatorLiveData<StatisticsResponse>) : (SubfieldRequest) -> Unit {

    private val viewModel = viewModel
    private val responseLiveData = responseLiveData

    override fun invoke(request: SubfieldRequest) {
        viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) {
            var coordinates = request.coordinates
                .map{ latLng ->
                    LngLatAlt(latLng.longitude, latLng.latitude)
                }
            var geoJsonPolygon = Polygon(coordinates)
            var fieldOperationId = request.fieldOperationId
            var targetFieldOperationId = request.targetFieldOperationId
            // Capitalize the first letter of both operation types
            var operationType =
                request.operationType.replaceFirstChar {
                    // Uses default-locale titlecase: "harvest" becomes "Harvest", and "Harvest"
                    // stays unchanged.
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
            var targetOperationType =
                request.targetOperationType.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }

            var response = viewModel.subfieldRepository.fetchStatistics(
                fieldOperationId,
                targetFieldOperationId,
                operationType,
                targetOperationType,
                geoJsonPolygon)

            // postValue is used because this runs off the main thread. A null response is posted
            // as well.
            responseLiveData.postValue(response)

            // This only clears loading. Nothing in this class sets it to true.
            viewModel.loading.postValue(false)
            viewModel.error.postValue(response == null)
        }
    }
}
