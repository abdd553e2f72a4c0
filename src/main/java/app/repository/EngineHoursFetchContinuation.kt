/*
 * Fetches every page of engine hours for one server and emits the combined list into the LiveData
 * scope. An empty list is emitted when the response fails or has no body.
 */
package app.repository

import androidx.lifecycle.LiveDataScope
import com.wellatec.api.axiom.generated.v3.EngineHours

class EngineHoursFetchContinuation(
    val repository: MachinesRepository,
    val serverId: String
) {

    suspend fun invoke(scope: LiveDataScope<List<EngineHours>>) {
        val fetch = repository.machinesApiService.getEngineHours(serverId)
        val hourResponse = repository.engineHoursResource.fetchAllPages(fetch, null)
        scope.emit((hourResponse.takeIf { it.isSuccessful }?.body() as List<EngineHours>?) ?: emptyList())
    }
}
