/*
 * Holds the repositories and dispatcher that the field work list fragment builds its flows from,
 * plus the checked work types as a state flow. filterWorkItems and calculateSeparator are pure
 * helpers that the fragment applies to each emission. The first joins and filters the operations,
 * and the second decides where year headers go. The fragment sets fieldServerId before it builds
 * its flows.
 */
package fieldworklist

import androidx.lifecycle.ViewModel
import app.maplayers.LayerBuilder
import app.repository.FieldOperationRepository
import app.repository.FieldsRepository
import app.repository.MapLayerImageRepository
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.MutableStateFlow
import app.operations2.FieldOperationUiModel
import machine.status.WorkType
import ui.worklist.ListItem as FieldWorkListUiModel

class FieldWorkListViewModel(
    val application: MyOperationApplication,
    val dispatcherProvider: DispatcherSource,
    val fieldsRepository: FieldsRepository,
    val fieldOperationsRepository: FieldOperationRepository,
    private val mapLayerImageRepository: MapLayerImageRepository,
    val fieldOperationUIModelFactory: LayerBuilder
) : ViewModel() {
    // For MyOperationViewModelFactory, which passes only the application
    constructor(application: MyOperationApplication) : this(
        application, com.wellatec.myoperations.utility.DefaultDispatchers(), FieldsRepository(application), app.managers.IotManager.fieldOperationsRepository,
        MapLayerImageRepository(application, unitConverter = app.units3.MeasurementConverter), LayerBuilder(app.maplayers.MeasurementFormatter())
    )

    /**
     * Exposes the private map layer repository so the fragment can load layers.
     */
    val layerRepository: MapLayerImageRepository get() = mapLayerImageRepository
    var lastQuery: String? = null
    /**
     * Empty until the fragment assigns the field server id from its arguments.
     */
    var fieldServerId: String = ""

    // the work types whose filter chips are checked; none checked shows every work type
    val workTypeFilter = MutableStateFlow<Set<WorkType>>(emptySet())

    fun onWorkTypeFilterChanged(workType: WorkType, isChecked: Boolean) {
        // The plus and minus operators build a new set, so the StateFlow emits. Adding a type
        // already present, or removing one that is absent, gives an equal set, and StateFlow does
        // not re-emit for that.
        workTypeFilter.value = if (isChecked) workTypeFilter.value + workType else workTypeFilter.value - workType
    }

    /**
     * Contributed operations are placed after the field's own operations. For example, with
     * {SEEDING} selected only seeding items from both lists remain, and an empty set keeps
     * everything.
     */
    fun filterWorkItems(
        operations: List<FieldOperationUiModel>,
        contributedOps: List<FieldOperationUiModel>,
        selectedWorkTypes: Set<WorkType>
    ): List<FieldOperationUiModel> = (operations + contributedOps)
        .filter { selectedWorkTypes.isEmpty() || it.workType in selectedWorkTypes }
    val modelsState = MutableStateFlow<List<FieldWorkListUiModel>>(listOf())

    // our data is grouped by years: a header goes before the current item when there is no previous date or the year changes
    fun calculateSeparator(
        previous: FieldWorkListUiModel.WorkListItem?,
        current: FieldWorkListUiModel.WorkListItem?
    ): FieldWorkListUiModel? {
        var result: FieldWorkListUiModel? = null

        val previousDate = previous?.fieldOpModel?.startDate
        val currentDate = current?.fieldOpModel?.startDate

        // Only the year is compared. For example, 2023 followed by 2024 adds a header with the
        // 2024 date. Two dates in the same year add nothing, and a null current date never gets a
        // header.
        if (!(previousDate == null && currentDate == null)) {
            if (currentDate != null) {
                result = if (previousDate == null) {
                    FieldWorkListUiModel.DateHeader(currentDate)
                } else {
                    if (previousDate.year != currentDate.year) {
                        FieldWorkListUiModel.DateHeader(currentDate)
                    } else {
                        null
                    }
                }
            }
        }

        return result
    }
}
