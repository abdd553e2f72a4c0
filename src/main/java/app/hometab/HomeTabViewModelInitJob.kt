/*
 * Keeps the view model's summaryState in step with the selected organization. For each org id it
 * combines the app-wide field id filters with that organization's machine count and writes the
 * resulting GlobalFiltersState. flatMapLatest drops the previous organization's streams when the
 * id changes. run suspends while collection lasts, so the calling coroutine stays busy until it is
 * cancelled or the flows complete.
 */
package app.hometab

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import app.model.AppliedFilterEntity

class HomeTabViewModelInitJob(private val viewModel: HomeTabViewModel) {

    suspend fun run() {
        viewModel.getSelectedOrgId()
            .flatMapLatest { orgId ->
                OrgFieldFilterFlatMap(viewModel, orgId).flow()
            }
            .collect(StateCollector(viewModel))
    }

    class StateCollector(private val viewModel: HomeTabViewModel) :
        FlowCollector<GlobalFiltersState> {
        override suspend fun emit(value: GlobalFiltersState) {
            // Each emitted state overwrites the previous value.
            viewModel.summaryState.value = value
        }
    }

    class OrgFieldFilterFlatMap(private val viewModel: HomeTabViewModel, private val orgId: String) {
        fun flow(): Flow<GlobalFiltersState> {
            // Emits once both the filter list and the count have a value. The trailing
            // distinctUntilChanged drops a state equal to the previous one.
            return combine(
                viewModel.filterRepository.observeFilters("appWide", "fieldIdFilter"),
                (viewModel.machinesRepository.machineDao.observeMachineCode(orgId) as Flow<Int>).distinctUntilChanged(),
                FilterStateCombiner()::combine
            ).distinctUntilChanged()
        }
    }

    /**
     * Picks the display state from two tests: whether any field filter is applied and whether the
     * equipment count is zero. For example, 2 filters and a count of 5 give FIELDS_AND_EQUIPMENT
     * with counts 2 and 5, while no filters and 0 give HIDDEN. Both counts are copied into every
     * branch.
     */
    class FilterStateCombiner() {
        fun combine(
            applied: List<AppliedFilterEntity>,
            totalEquipment: Int
        ): GlobalFiltersState = if (applied.isEmpty() && totalEquipment == 0) {
            GlobalFiltersState(
                displayState = DisplayState.HIDDEN,
                appliedFieldFilterCount = applied.size,
                totalEquipmentCount = totalEquipment
            )
        } else if (applied.isEmpty()) {
            GlobalFiltersState(
                displayState = DisplayState.ALL_FIELDS_AND_EQUIPMENT,
                appliedFieldFilterCount = applied.size,
                totalEquipmentCount = totalEquipment
            )
        } else if (totalEquipment == 0) {
            GlobalFiltersState(
                displayState = DisplayState.FIELDS_AND_ALL_EQUIPMENT,
                appliedFieldFilterCount = applied.size,
                totalEquipmentCount = totalEquipment
            )
        } else {
            GlobalFiltersState(
                displayState = DisplayState.FIELDS_AND_EQUIPMENT,
                appliedFieldFilterCount = applied.size,
                totalEquipmentCount = totalEquipment
            )
        }
    }
}
