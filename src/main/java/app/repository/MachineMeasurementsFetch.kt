/*
 * A suspending block for a LiveData builder that emits exactly one value: a Result built from
 * false and an empty list when the organization id is missing, otherwise the repository's
 * measurements for the stored time window.
 */
package app.repository

import androidx.lifecycle.LiveDataScope
import com.wellatec.api.axiom.generated.v3.MachineMeasurement
import com.wellatec.myoperations.data.pojo.Result
import org.joda.time.DateTime

class MachineMeasurementsFetch(
    private val orgId: String?,
    private val repository: MachinesRepository,
    private val startTime: DateTime,
    private val endTime: DateTime
) : suspend (LiveDataScope<Result<List<MachineMeasurement>>>) -> Unit {
    override suspend fun invoke(liveDataScope: LiveDataScope<Result<List<MachineMeasurement>>>) {
        // isNullOrBlank treats null, empty and whitespace-only ids alike and smart-casts orgId to
        // non-null for the else branch.
        if (orgId.isNullOrBlank()) {
            liveDataScope.emit(Result(false, emptyList()))
        } else
            liveDataScope.emit(repository.fetchMachineMeasurements(orgId, startTime, endTime))
    }
}
