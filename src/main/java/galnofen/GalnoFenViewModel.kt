package galnofen

import androidx.lifecycle.ViewModel
import app.maplayers.LayerBuilder
import app.repository.FieldOperationRepository
import app.repository.FieldsRepository
import app.repository.MapLayerImageRepository
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.MutableStateFlow
import ui.worklist.GalnoFenUiModel

class GalnoFenViewModel(
    val application: MyOperationApplication,
    val dispatcherProvider: DispatcherSource,
    private val fieldsRepository: FieldsRepository,
    private val fieldOperationsRepository: FieldOperationRepository,
    private val mapLayerImageRepository: MapLayerImageRepository,
    private val fieldOperationUIModelFactory: LayerBuilder
) : ViewModel() {
    var lastQuery: String? = null
    val modelsState = MutableStateFlow<List<GalnoFenUiModel>>(listOf())

    // our data is grouped by years: a header goes before the current item when there is no previous date or the year changes
    fun calculateSeparator(
        previous: GalnoFenUiModel.WorkListItem?,
        current: GalnoFenUiModel.WorkListItem?
    ): GalnoFenUiModel? {
        var result: GalnoFenUiModel? = null

        val previousDate = previous?.fieldOpModel?.date
        val currentDate = current?.fieldOpModel?.date

        // No header when both dates are missing, and none when only the current date is missing,
        // even if a previous one exists.
        if (!(previousDate == null && currentDate == null)) {
            if (currentDate != null) {
                result = if (previousDate == null) {
                    GalnoFenUiModel.DateHeader(currentDate)
                } else {
                    // Only the year is compared. Two items from the same year share one header
                    // even if they are months apart, and any year change starts a new header.
                    if (previousDate.year != currentDate.year) {
                        GalnoFenUiModel.DateHeader(currentDate)
                    } else {
                        null
                    }
                }
            }
        }

        return result
    }
}
