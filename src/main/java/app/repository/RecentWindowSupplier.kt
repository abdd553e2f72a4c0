/*
 * Implements a function type, so callers invoke it like a function. Each call fetches one
 * organization's hours of operation for the minute ending now, and the results include archived
 * and deleted entries.
 */
package app.repository

import com.wellatec.api.axiom.generated.v3.HoursOfOperation
import com.wellatec.myoperations.data.pojo.Result
import org.joda.time.DateTime

class RecentWindowSupplier(val repository: MachinesRepository, val orgId: String)
    : () -> Result<List<HoursOfOperation>> {
    val includeArchived = true
    val includeDeleted = true
    override fun invoke(): Result<List<HoursOfOperation>> {
        val now = DateTime.now()
        val earlier = now.minusMinutes(1)
        return repository.fetchHoursOfOperation(orgId, earlier, now, includeArchived, includeDeleted)
    }
}
