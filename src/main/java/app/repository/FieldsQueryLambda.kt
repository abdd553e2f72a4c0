/*
 * Defers a fieldDao.createRecord call with the stored org, field, field name and client name until
 * invoked.
 */
package app.repository

class FieldsQueryLambda(val repository: FieldsRepository, val orgId: String, val fieldId:String, val fieldName: String, val clientName:String)

    : Function0<Any?> {
                override fun invoke() = repository.fieldDao.createRecord(orgId, fieldId, fieldName, clientName)
}
