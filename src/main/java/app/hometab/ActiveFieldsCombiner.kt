package app.hometab

import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.map
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds
import ui.home.ActiveFieldListItem
import ui.home.ActiveFieldListItem.AllWorkItem
import ui.home.ActiveFieldListItem.NoFieldsItem
import ui.home.MachineWithMetric

/**
 * Load states of a list that is all there: paging 3.3's PagingData.from(list) sends none, and
 * BasePagedAdapter shows its placeholder rows until a refresh state other than Loading arrives.
 */
private val loadedStates = LoadStates(LoadState.NotLoading(false), LoadState.NotLoading(true), LoadState.NotLoading(true))

class ActiveFieldsCombiner(private val viewModel: HomeTabViewModel) : suspend (Boolean, Boolean, PagingData<FieldOperationWithEmbeds>, List<MachineWithMetric>) -> PagingData<ActiveFieldListItem> {

    /**
     * Picks the field list from the two toggles, and only with both enabled does it page the
     * source with machine data attached.
     */
    override suspend operator fun invoke(
        fieldsEnabled: Boolean,
        equipmentEnabled: Boolean,
        sourceFlow: PagingData<FieldOperationWithEmbeds>,
        selectedMachines: List<MachineWithMetric>
    ): PagingData<ActiveFieldListItem> {
        return when {
            !fieldsEnabled -> PagingData.from(listOf(AllWorkItem), loadedStates)
            !equipmentEnabled -> PagingData.from(
                listOf(
                    NoFieldsItem,
                    AllWorkItem
                ),
                loadedStates
            )

            else -> sourceFlow.map(
                FieldOpMachineModelsCoroutine(
                    viewModel,
                    selectedMachines
                )
            ).insertSeparators { fieldItem, machineItem ->
                // the all-work item goes after the last field
                when {
                    // Only the gap after the last item has a null neighbour, so an empty source
                    // gets no all-work item.
                    fieldItem != null && machineItem == null -> AllWorkItem
                    else -> null
                }
            }
        }
    }
}
