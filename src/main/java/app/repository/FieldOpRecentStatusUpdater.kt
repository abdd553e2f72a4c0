/*
 * Loops while the scope is active, and once a minute deletes field operation rows older than one
 * minute for the current org. When no org is set, the deletion is skipped but the loop keeps
 * running.
 */
package app.repository

import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import org.joda.time.DateTime

class FieldOpRecentStatusUpdater(
    val repository: FieldOperationRepository
) {

    suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            repository.application.currentOrg?.id?.let { orgId ->
                val thresholdTime = DateTime().minusMinutes(1)
                repository.fieldOperationDao.deleteDataBeforeDateOfField(
                    cutoffDate = thresholdTime,
                    fieldId = orgId
                )
            }
            // delay is cancellable, so cancelling the scope ends the loop here as well as at the
            // isActive check.
            delay(60.seconds.inWholeMilliseconds)
        }
    }
}
