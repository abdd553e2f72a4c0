package app.repository

import androidx.lifecycle.LiveData
import com.wellatec.myoperations.apiservices.pojos.MachineMeasurements
import org.joda.time.DateTime

class MeasurementsQueryLambda(
    private val repository: MachinesRepository,
    private val fixedMachineId: String,
    private val startTimestamp: DateTime,
    private val endTimestamp: DateTime
) : Function0<LiveData<MachineMeasurements?>> {
    /**
     * Nothing is fetched until invoke; every call re-queries the same machine over the same start
     * and end timestamps.
     */
    override fun invoke(): LiveData<MachineMeasurements?> {
        return repository.fetchMachineMeasurements(fixedMachineId, startTimestamp, endTimestamp)
    }
}
