package app.repository

import kotlinx.coroutines.flow.Flow
import org.joda.time.DateTime

class RecentWindowSupplier(val repository: MachinesRepository, val orgId: String)
    : () -> Flow<MachineOperatingTime?> {
    val includeArchived = true
    val includeDeleted = true
    override fun invoke(): Flow<MachineOperatingTime?> {
        // Each call builds a new one-minute window ending now, with archived and deleted records
        // included.
        val now = DateTime.now()
        val earlier = now.minusMinutes(1)
        return repository.fetchHoursOfOperation(orgId, earlier, now, includeArchived, includeDeleted)
    }
}
