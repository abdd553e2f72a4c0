/*
 * Declares every change-request query and write as abstract, leaving the SQL and threading to a
 * subclass; the one body, syncChangeRequests, chains two of those writes on a single list. Several
 * reads come in pairs that differ mainly in result shape or key count, such as findChangeRequest
 * and loadChangeRequest, which both return a nullable ZalmeLorWithAssignments, from two keys and
 * from one key.
 */
package app.data.dao

import app.model.ZalmeLor
import app.model.ZalmeLorWithAssignments
import com.wellatec.myoperations.data.local.entity.changeRequest.ChangeRequestType
import com.wellatec.myoperations.data.pojo.ZalmeLorWithEmbeds
import androidx.lifecycle.LiveData as AsyncResult

/**
 * Change requests are stored as ZalmeLor rows; reads return AsyncResult, lists, or nullable
 * composite objects.
 */
abstract class ChangeRequestDao {
    abstract fun deleteChangeRequests(list: List<ZalmeLor>)
    abstract fun clearChangeRequests(list: List<ZalmeLor>)
    abstract fun observeChangeRequests(filter: String, rawQuery: String): AsyncResult<*>
    abstract fun observeChangeRequestById(
        filter: String,
        selection: String
    ): AsyncResult<*>

    abstract fun observeChangeRequestStatus(
        rawQuery: String,
        sql: String
    ): AsyncResult<*>

    abstract fun findChangeRequest(filter: String, selection: String): ZalmeLorWithAssignments?
    abstract fun loadChangeRequest(filter: String): ZalmeLorWithAssignments?
    abstract fun listChangeRequestsByType(
        rawQuery: String,
        type: ChangeRequestType
    ): ArrayList<*>

    abstract fun listChangeRequests(
        filter: String,
        rawQuery: String
    ): ArrayList<*>

    abstract fun listPendingChangeRequests(
        filter: String,
        rawQuery: String
    ): ArrayList<*>

    /**
     * Nullable: null when no row matches.
     */
    abstract fun formatChangeRequestValue(
        filter: String,
        value: Double,
        unit: String?,
        rawQuery: String?
    ): String?

    abstract fun observeChangeRequestsByType(
        filter: String,
        sql: String,
        selection: ChangeRequestType?
    ): AsyncResult<*>

    /**
     * Takes the ChangeRequestType third and non-null, whereas observeChangeRequestsByType takes a
     * nullable type in the same position; callers with a possibly null type must use that one.
     */
    abstract fun observeChangeRequestsOfType(
        filter: String,
        selection: String,
        sql: ChangeRequestType
    ): AsyncResult<*>

    abstract fun observeChangeRequestCount(filter: String, rawQuery: String): AsyncResult<*>
    abstract fun findZalmeLorWithEmbeds(
        filter: String,
        selection: String
    ): ZalmeLorWithEmbeds?

    abstract fun listChangeRequestIds(filter: String, key: String): ArrayList<*>
    abstract fun observeChangeRequestFlag(filter: String, rawQuery: String): AsyncResult<*>
    abstract fun observeChangeRequestSync(filter: String, orgId: String): AsyncResult<*>
    /**
     * The only member here whose first parameter is nullable, so a caller can pass a missing id
     * without checking it first.
     */
    abstract fun observeChangeRequestLatest(id: String?, selection: String): AsyncResult<*>

    abstract fun insertChangeRequests(list: List<ZalmeLor>)
    /**
     * Unlike the row-based writes above, this takes a list of strings plus one Boolean that
     * applies to the whole call.
     */
    abstract fun updateChangeRequests(
        filter: String,
        list: ArrayList<String>,
        flag: Boolean
    )

    /**
     * Removes rows by string keys, while deleteChangeRequests takes whole ZalmeLor rows.
     */
    abstract fun deleteChangeRequestsByIds(filter: String, list: List<String>)

    /**
     * Runs insertChangeRequests (insert-or-ignore), then clearChangeRequests, on the same list; an override should
     * keep that order.
     */
    open fun syncChangeRequests(list: List<ZalmeLor>) {
        insertChangeRequests(list)
        clearChangeRequests(list)
    }
}
