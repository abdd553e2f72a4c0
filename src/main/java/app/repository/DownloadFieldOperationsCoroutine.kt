/*
 * Stores a batch of field operations for one organization through the repository, then passes the
 * storage result and the same list to the supplied callback.
 */
package app.repository

import com.wellatec.api.axiom.generated.v3.FieldOperation

class DownloadFieldOperationsCoroutine(val repository : FieldOperationRepository,
                                       val organizationId : String,
                                       val onResult : suspend (success : Boolean, fieldOperations : List<FieldOperation>) -> Unit) {

    suspend operator fun invoke(fieldOperations: List<FieldOperation>) {
        val savedData = repository.storeFieldOperations(fieldOperations, organizationId)
        onResult(savedData, fieldOperations)
    }
}
