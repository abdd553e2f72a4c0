/*
 * Fetches a machine's hours of operation from the repository and emits them as state spans, one
 * list per invocation. The org ID is read first. The request then runs in an async block on the
 * view model's scope with the IO dispatcher. The collector only receives the awaited result, so
 * invoke suspends until the fetch finishes.
 */
package app.machine.monitor

import androidx.lifecycle.viewModelScope
import app.repository.MachinesRepository
import com.wellatec.api.axiom.generated.v3.HoursOfOperation
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.data.pojo.MachineStateSpan
import com.wellatec.myoperations.utility.AppLogger
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector

class HoursOfOperationFromRepoFlow(val viewModel: MachineMeasurementViewModel, val forceRefresh: Boolean) : suspend (FlowCollector<List<MachineStateSpan>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<MachineStateSpan>>) {
        val currentOrgId = viewModel.getApplication<MyOperationApplication>().currentOrg.id

        collector.emit(
            viewModel.viewModelScope.async(viewModel.dispatcherProvider.io()) {
                val repository = viewModel.machinesRepository
                val machineServerId = viewModel.machineId
                // The window opens one full day before getDayStart() and closes at getDayEnd().
                val start = viewModel.getDayStart().minusDays(1)
                val end = viewModel.getDayEnd()
                // Run the request on the dispatcher and turn the hours of operation into spans
                val response = repository.fetchHoursOfOperation(machineServerId, start, end, forceRefresh, false)
                if (response.success) {
                    response.value.map { operation: HoursOfOperation ->
                        MachineStateSpan(currentOrgId, machineServerId, operation)
                    }
                } else {
                    AppLogger.logWarn(
                        MachinesRepository.TAG,
                        "Unable to fetch hours of operation for machine $machineServerId, start: $start, end: $end"
                    )
                    // A failed fetch is logged and emits an empty list, not an error.
                    emptyList()
                }
            }.await())
    }
}
