/*
 * Fetches one field operation by id with a blocking Retrofit call, converts its measurements,
 * wraps it in an entity tied to the org and field, and upserts it with its measurement types and
 * machines. When updateExisting is set, it first looks for a stored operation grouped by field,
 * type, season, dates, crop and product, and saves the new one only if its area is above 95% of
 * the match's area. A 404 response deletes the local copy of the requested id. IO and SQLite
 * constraint errors are logged and not rethrown, so callers get no signal of failure.
 */
package app.repository

import android.database.sqlite.SQLiteConstraintException
import app.data.dao.FieldOperationReportBuilder
import app.model.FieldOperationSummary2 as FieldOperationEntity
import com.wellatec.api.axiom.generated.v3.FieldOperation
import com.wellatec.myoperations.utility.AppLogger
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

internal class FetchAndSaveFieldOperationCoroutine(
    private val scope: CoroutineScope,
    private val repository: FieldOperationRepository,

    private val fieldOperationId: String,
    private val embed: String,
    private val orgId: String,
    private val updateExisting: Boolean
) {
    fun run() {
        try {
            // execute() blocks the calling thread until the response arrives.
            val response: Response<FieldOperation> =
                repository.fieldOperationApi.getFieldOperation(fieldOperationId, embed).execute()
            val fieldOperationDao: FieldOperationReportBuilder = repository.fieldOperationDao
            // Only a successful response with a body is stored; every other response falls through
            // to the 404 check.
            if (response.isSuccessful && response.body() != null) {
                val fieldOperation: FieldOperation = response.body()!!
                repository.convertMeasurements(fieldOperation)
                val fieldOpEntity = FieldOperationEntity(
                    orgId,
                    fieldOperation.field.id,
                    fieldOperation
                )
                if (updateExisting) {
                    // The match uses the downloaded operation's fields, so a stored operation with
                    // the same grouping keys is found even when its id differs.
                    val existingFieldOp: FieldOperationEntity? =
                        repository.findGroupedFieldOperation(
                            orgId,
                            fieldOperation.field.id,
                            fieldOperation.id,
                            fieldOperation.fieldOperationType,
                            fieldOperation.cropSeason,
                            fieldOperation.startDate,
                            fieldOperation.endDate,
                            fieldOperation.cropName,
                            fieldOperation.product?.guid
                        )
                    if (existingFieldOp != null) {
                        val existingFieldOpId: String? = existingFieldOp.version
                        val existingArea = existingFieldOp.area
                        // A match lacking a version or an area is ignored, and the new operation
                        // is saved as if there were no match.
                        if (existingFieldOpId != null && existingArea != null) {
                            // Example: the existing area is 100, so the new area must exceed 95;
                            // 96 is saved, 90 is not. A null new area is never saved here.
                            if (fieldOpEntity.area?.let { it.value > 0.95 * existingArea.value } == true) {
                                fieldOperationDao.processFieldOperations(
                                    listOf(fieldOpEntity),
                                    setOf("measurementTypes", "fieldOperationMachines")
                                )
                                repository.saveFieldOperationMachines(listOf(fieldOpEntity))
                                // The old row is deleted only when its version equals its own id
                                // and it is not the row just saved, so a same-id upsert is never
                                // deleted.
                                if (existingFieldOpId == existingFieldOp.id && existingFieldOp.id != fieldOpEntity.id) {
                                    fieldOperationDao.deleteOperationById(existingFieldOpId)
                                }
                            }
                            // This returns even when the area check failed, so a smaller operation
                            // is dropped without being stored.
                            return
                        }
                    }
                    fieldOperationDao.processFieldOperations(
                        listOf(fieldOpEntity),
                        setOf("measurementTypes", "fieldOperationMachines")
                    )
                    repository.saveFieldOperationMachines(listOf(fieldOpEntity))
                    return
                }
                fieldOperationDao.processFieldOperations(
                    listOf(fieldOpEntity),
                    setOf("measurementTypes", "fieldOperationMachines")
                )
                repository.saveFieldOperationMachines(listOf(fieldOpEntity))
                return
            }
            // Other error codes leave the local record untouched; a 404 removes it by the
            // requested id rather than by any server id.
            if (response.raw().code == 404) {
                fieldOperationDao.deleteOperationById(fieldOperationId)
            }
        } catch (e: IOException) {
            AppLogger.logInfoReport("e1", "\n***Error retrieving field operation for id", true)
        } catch (e1: SQLiteConstraintException) {
            AppLogger.logInfoDetailed(
                "e1",
                "Failed to upsert FieldOperationEntities for operation id:",
                e1, true
            )
        }
    }
}
