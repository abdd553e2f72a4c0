/*
 * Defers fetching one machine's measurements between two timestamps until invoked. Both bounds are
 * fixed at construction, so every call repeats the same query and returns the repository's Result
 * unchanged.
 */
package app.repository

import com.wellatec.api.axiom.generated.v3.MachineMeasurement
import com.wellatec.myoperations.data.pojo.Result
import org.joda.time.DateTime

class MeasurementsQueryLambda(
    private val repository: MachinesRepository,
    private val fixedMachineId: String,
    private val startTimestamp: DateTime,
    private val endTimestamp: DateTime
) : Function0<Result<List<MachineMeasurement>>> {
    override fun invoke(): Result<List<MachineMeasurement>> {
        return repository.fetchMachineMeasurements(fixedMachineId, startTimestamp, endTimestamp)
    }
}
