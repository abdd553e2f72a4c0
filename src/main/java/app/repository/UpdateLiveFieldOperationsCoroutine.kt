/*
 * Turns live field operations into summaries and saves them for the current organization. Each
 * operation that has a field gets its own async task on the repository's IO dispatcher. The task
 * builds a summary, adopts the id of a matching stored grouped operation, and drops the result
 * when that stored operation covers more area. The surviving summaries go to the DAO and then to
 * saveFieldOperationMachines.
 */
package app.repository

import com.wellatec.myoperations.apiservices.pojos.LDAFieldOperation
import com.wellatec.myoperations.model.monitor_status.LiveStatusEnum
import kotlinx.coroutines.awaitAll
import app.model.FieldOperationSummary2
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.joda.time.DateTime

class UpdateLiveFieldOperationsCoroutine(private val repository: FieldOperationRepository,
                                         private val ldaFieldOperations: List<LDAFieldOperation>) {

    class UpdatedFieldOperationCoroutine(private val ldaFieldOperation: LDAFieldOperation,
                                         private val repository: FieldOperationRepository,
                                         private val organizationId: String) {

        suspend operator fun invoke(): FieldOperationSummary2? {
            val fieldId = ldaFieldOperation.field.id
            val activeTime = DateTime.now().minusMinutes(1)

            repository.convertMeasurements(ldaFieldOperation)

            val updatedFieldOperation = FieldOperationSummary2(organizationId, fieldId, ldaFieldOperation).also {
                it.eventMeasurements = ldaFieldOperation.eventMeasurements
                it.version = ldaFieldOperation.id
                // ACTIVE only if modified within the last minute: an operation modified 30 seconds
                // ago is after activeTime, while one modified two minutes ago is not.
                it.liveStatus = if (activeTime.isBefore(ldaFieldOperation.modifiedTime)) {
                    LiveStatusEnum.ACTIVE
                } else {
                    LiveStatusEnum.NOT_ACTIVE
                }
            }

            // A missing type or season is searched as an empty string, and a missing start or end
            // date as the current time.
            val existingFieldOperation = repository.findGroupedFieldOperation(organizationId,
                fieldId,
                updatedFieldOperation.id,
                updatedFieldOperation.operationType ?: "",
                updatedFieldOperation.cropSeason ?: "",
                updatedFieldOperation.startDate ?: DateTime.now(),
                updatedFieldOperation.endDate ?: DateTime.now(),
                updatedFieldOperation.cropName,
                updatedFieldOperation.product?.guid)?.also {
                updatedFieldOperation.id = it.id
            }

            // The summary is kept when there is no stored match, the match's area is null, or that
            // area is not larger: stored 12.0 against new 10.0 returns null. A null new area
            // counts as 0.0.
            if (existingFieldOperation?.area == null ||
                    existingFieldOperation.area!!.value <= (updatedFieldOperation.area?.value ?: 0.0)) {
                return updatedFieldOperation
            }

            return null
        }
    }

    suspend operator fun invoke() {

        // With no current org, summaries are built and looked up with an empty id.
        val organizationId = repository.application.getCurrentOrg()?.id ?: ""

        val validOperations = ldaFieldOperations.filter { it.field != null }

        // coroutineScope waits for every task. If one throws, awaitAll rethrows, the other tasks
        // are cancelled and nothing is saved.
        coroutineScope {
            validOperations.map {
                async(repository.dispatcherIO) {
                    UpdatedFieldOperationCoroutine(
                        it,
                        repository,
                            organizationId)()
                }
            }.awaitAll().filterNotNull().also {
                repository.fieldOperationDao.processFieldOperations(it, setOf("measurementTypes", "fieldOperationMachines"))

                repository.saveFieldOperationMachines(it)
            }
        }
    }
}
