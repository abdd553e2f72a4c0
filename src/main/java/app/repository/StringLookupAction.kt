/*
 * Captures a key so a later no-argument call lists filtering records for it from the repository's
 * DAO.
 */
package app.repository

import com.wellatec.myoperations.data.pojo.FieldOperationLiteForFiltering

class StringLookupAction(private val holder: FieldOperationRepository, private val key: String) : () -> List<FieldOperationLiteForFiltering> {
    override fun invoke(): List<FieldOperationLiteForFiltering> {
        return holder.fieldOperationDao.listForFiltering(key)
    }
}
