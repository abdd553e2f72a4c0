/*
 * Emits exactly one result into the LiveData scope: an empty failure result when there is no
 * server id, otherwise whatever the machines repository fetches for the date range.
 */
package app.repository

import androidx.lifecycle.LiveDataScope
import com.wellatec.api.axiom.generated.v3.HoursOfOperation
import com.wellatec.myoperations.data.pojo.Result
import org.joda.time.DateTime

internal class HoursOfOperationCoroutine(
    private val serverId: String?,
    private val machinesRepository: MachinesRepository,
    private val startDate: DateTime,
    private val endDate: DateTime,
    private val includeArchived: Boolean,
    private val forceRefresh: Boolean,
    private val scopeValue: LiveDataScope<Result<List<HoursOfOperation>>>
) {
    suspend fun run() {
        val hours: List<HoursOfOperation>
        // A null or blank id skips the repository entirely and emits Result(false, empty list).
        if (serverId.isNullOrBlank()) {
            hours = emptyList()
            scopeValue.emit(Result(false, hours))
        } else {
            // The archive and refresh flags are passed through unchanged, and the repository's
            // result is emitted as is.
            scopeValue.emit(
                machinesRepository.fetchHoursOfOperation(
                    serverId,
                    startDate,
                    endDate,
                    includeArchived,
                    forceRefresh
                )
            )
        }
    }
}
