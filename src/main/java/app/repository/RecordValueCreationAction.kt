/*
 * Calls the geofence listing endpoint synchronously for actionId, skipping the call when the
 * repository is already syncing or the id is null. A successful response sets repository.syncing,
 * which makes later invocations return early; an IOException or a failing response code is only
 * logged.
 */
package app.repository

import com.wellatec.myoperations.utility.AppLogger
import java.io.IOException

class RecordValueCreationAction(private val repository: MachinesRepository, private val actionId: String?) {
    suspend operator fun invoke() {
        if (repository.syncing) return
        val id = actionId ?: return
        val response = try {
            repository.geofenceService.listGeofences(id).execute()
        } catch (e: IOException) {
            AppLogger.logError(MachinesRepository.TAG, "Failed to call vca: $id, Error: ${e.message}")
            return
        }
        if (response.isSuccessful) {
            repository.syncing = true
            AppLogger.logDebug(MachinesRepository.TAG, "Successfully called vca: $id, Response Code: ${response.raw().code}")
        } else {
            AppLogger.logError(MachinesRepository.TAG, "Failed to call vca: $id, Response Code: ${response.raw().code}")
        }
    }
}
