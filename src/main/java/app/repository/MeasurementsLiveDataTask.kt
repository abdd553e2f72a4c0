/*
 * Fetches the measurement summary for one fixed machine and emits it, possibly null, into a
 * liveData builder scope.
 */
package app.repository

import androidx.lifecycle.LiveDataScope
import com.wellatec.myoperations.apiservices.pojos.MachineMeasurements

class MeasurementsLiveDataTask(
    private val repository: MachinesRepository,
    private val fixedMachineId: String
) {
    suspend fun run(scope: LiveDataScope<MachineMeasurements?>) {
        val data = repository.fetchMeasurementSummary(fixedMachineId)
        scope.emit(data)
    }
}
