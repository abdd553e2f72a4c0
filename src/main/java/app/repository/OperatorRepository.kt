/*
 * Creates and syncs operators for an org. sync launches syncOperators on the IO dispatcher in
 * GlobalScope. createOperator posts a new Operator to the API and stores the returned one locally
 * as an EntityDraft, reporting whether that happened.
 */
package app.repository

import com.wellatec.api.axiom.generated.v3.Operator
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DefaultDispatchers
import com.wellatec.myoperations.utility.DispatcherSource
import app.api.services.OperatorApiService
import app.data.dao.DocumentDao
import app.model.EntityDraft
import org.joda.time.DateTime
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OperatorRepository(
    application: MyOperationApplication
) {
    val operatorApiService: OperatorApiService =
        OperatorApiService(application.platformRetrofit)
    val operatorDao: DocumentDao = application.database.documentDao()
    val utilities: DispatcherSource = DefaultDispatchers()

    /**
     * GlobalScope ties the job to no lifecycle, so only the returned Job can cancel it.
     */
    fun sync(orgId: String) = GlobalScope.launch(utilities.io()) { syncOperators(orgId) }



    suspend fun createOperator(
        name: String,
        license: String,
        orgId: String,
        archived: Boolean
    ): Boolean =
            Operator().apply {
                setName(name)
                setLicense(license)
                setArchived(archived) }
                .run { operatorApiService
                    .createOperator(orgId, this) }
                    ?.let {
                        // A null API response skips the DAO and yields false.
                        operatorDao.insertDocuments(listOf(toOperatorModel(orgId, it)))
                        true } ?: false



    companion object {

        fun toOperatorModel(orgId: String, v3Operator: Operator) =
            EntityDraft().apply {
                // The draft's id holds the orgId, while the operator's guid goes to description
                // and its license to serverId.
                id = orgId
                description = v3Operator.guid.toString()
                name = v3Operator.name
                serverId = v3Operator.license
                // A missing dateModified is replaced with the current time.
                modifiedTime = v3Operator.dateModified ?: DateTime.now()
                archived = v3Operator.archived
            }

    }

}
