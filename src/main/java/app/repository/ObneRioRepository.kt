package app.repository

import com.wellatec.api.axiom.generated.v3.FieldOperationWorkNote
import com.wellatec.api.axiom.generated.v3.FieldOperationWorkNoteUpdate
import com.wellatec.myoperations.utility.AppLogger
import api.service.WorkNoteApi
import app.data.dao.FieldOperationReportBuilder
import app.links.PagedFetcher
import java.io.IOException

/**
 * The create, update, delete and refresh methods log IOExceptions and swallow them. Only
 * fetchObneRio throws to its caller.
 */
class ObneRioRepository internal constructor(private val api: WorkNoteApi, private val responseHandler: PagedFetcher<FieldOperationWorkNote>, private val localStore: FieldOperationReportBuilder) {

    /**
     * Create work notes for FieldOperation entity
     * @param fieldOperationId id of fieldOperation for which work note has to be created
     */
    suspend fun createObneRioForFieldOp(
        fieldOperationId: String,
        note: String
    ) {
        try {
            api.addWorkNote(fieldOperationId, FieldOperationWorkNote().apply {
                this.note = note
            })
            // The refresh runs only if the add returned without throwing. A failed refresh is
            // logged inside refreshObneRio and never reaches the caller.
            refreshObneRio(fieldOperationId)
        } catch (ioException: IOException) {
            AppLogger.logErrorWithThrowable("s4","Failed to create work notes data.", ioException)
        }
    }

    /**
     * Delete work notes for FieldOperation entity
     * @param fieldOperationId id of fieldOperation for which work note has to be deleted
     */
    suspend fun deleteObneRioForFieldOp(
        fieldOperationId: String,
        workNoteId: String
    ) {
        try {
            api.deleteWorkNote(fieldOperationId, workNoteId)
            refreshObneRio(fieldOperationId)
        } catch (ioException: IOException) {
            AppLogger.logErrorWithThrowable("s4", "Failed to delete work notes data.", ioException)
        }
    }

    /**
     * Refresh work notes for field operation id
     * @param fieldOperationId id of fieldOperation for which work notes has to be refreshed
     */
    fun refreshObneRio(
        fieldOperationId: String
    ) {
        try {
            val obneRioData: List<FieldOperationWorkNote> = fetchObneRio(fieldOperationId)
            // The local store is written only after a successful fetch. On failure, the stored
            // notes are left unchanged.
            localStore.updateObneRio(fieldOperationId, obneRioData)
        } catch (ioException: IOException) {
            AppLogger.logErrorWithThrowable("s4", "Failed to get work notes data.",ioException)
        }

    }

    /**
     * Fetch notes for fieldOperation from network
     * @param fieldOperationId of FieldOperation for which work notes have to get list of fetched
     * @return List<FieldOperationWorkNote> list of FieldOperationWorkNote for specified fieldOperationID
     */
    fun fetchObneRio(fieldOperationId: String): List<FieldOperationWorkNote> {
        val call = api.getObneRio(fieldOperationId)
        val obneRioPageResponse = responseHandler.fetchAllPages(call, null)
        // A successful response without data gives an empty list.
        val obneRioData = (obneRioPageResponse.body() as List<FieldOperationWorkNote>?) ?: emptyList()
        if (obneRioPageResponse.isSuccessful) {
            return obneRioData
        } else {
            // The failure is wrapped as an IOException so that callers' IOException handlers catch
            // it. When called through refreshObneRio, the same failure is logged twice.
            val exception = IOException(obneRioPageResponse.errorBody()?.string())
            AppLogger.logErrorWithThrowable("s4", "Failed to get work notes data.", exception)
            throw exception
        }
    }

    /**
     * Update work notes for FieldOperation entity
     * @param fieldOperationId id of fieldOperation for which work note has to be edited
     * @param note fieldOperationWorkNote object for which has to be edited and saved
     */
    suspend fun updateObneRioForFieldOp(
        fieldOperationId: String,
        note: FieldOperationWorkNote
    ) {
        try {
            // The note id goes in the path. Only the note text is sent in the body.
            api.updateWorkNote(fieldOperationId, note.id, FieldOperationWorkNoteUpdate().apply {
                this.note = note.note
            })
            refreshObneRio(fieldOperationId)
        } catch (ioException: IOException) {
            AppLogger.logErrorWithThrowable("s4", "Failed to update work notes data.", ioException)
        }
    }

}
