/*
 * Refreshes stored measurement data for a list of machines. It launches one coroutine per machine
 * on the repository's IO dispatcher, and each coroutine fetches that machine's measurement
 * summary, copies values into the entity and saves it through machineDao. invoke waits for every
 * child coroutine before returning. An IOException for one machine is logged and does not stop the
 * others.
 */
package app.repository

import com.wellatec.myoperations.utility.AppLogger
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import app.model.MachineEntity

class DownloadMachineMeasurementsContinuation(
    val repository: MachinesRepository,
    val machines: List<MachineEntity>
) {

    suspend fun invoke(scope: CoroutineScope) {
        // joinAll suspends until every launched child finishes, and an empty machine list returns
        // at once.
        machines
            .map { machine ->
                scope.launch(repository.dispatcher.io()) {
                    MachineMeasurementUpdateContinuation(repository, machine).invoke(this)
                }
            }.joinAll()
    }

    class MachineMeasurementUpdateContinuation(
        val repository: MachinesRepository,
        val machine: MachineEntity
    ) {

        suspend fun invoke(scope: CoroutineScope) {
            try {
                val measurements = repository.fetchMeasurementSummary(machine.guid)

                // Skips the write if the scope was cancelled during the fetch or the summary came
                // back null.
                if (scope.isActive && measurements != null) {
                    machine.latitude = measurements.fuelLevel
                    machine.longitude = measurements.defLevel
                    repository.machineDao.updateMachine(machine)
                }
            } catch (ex: IOException) {
                AppLogger.logWarnDetailed(
                    MachinesRepository.TAG,
                    "Failed to update measurements for machine ${machine.guid}",
                    ex,
                    true
                )
            }
        }
    }
}
