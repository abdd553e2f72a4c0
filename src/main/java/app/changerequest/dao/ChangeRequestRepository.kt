/*
 * Declares storage access for ChangeRequestRecord entries: removal by id, lookup by id and type,
 * and a total count.
 */
package app.changerequest.dao

import app.model2.ChangeRequestRecord
import com.wellatec.myoperations.data.local.entity.changeRequest.ChangeRequestType

interface ChangeRequestRepository : ChangeRequestBaseDao<ChangeRequestRecord> {
    fun deleteById(changeRequestId: String)

    fun findByIdAndType(id: String, type: ChangeRequestType): ChangeRequestRecord?

    fun count(): Int

}
