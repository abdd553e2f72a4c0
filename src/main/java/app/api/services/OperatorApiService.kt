package app.api.services

import android.net.Uri
import api.service.OperatorService
import app.links.PagedFetcher
import com.wellatec.api.axiom.generated.v3.Operator
import retrofit2.Retrofit

/**
 * The operators service together with the pager that gathers every page of its answers.
 */
class OperatorApiService(retrofit: Retrofit) {
    val service: OperatorService = retrofit.create(OperatorService::class.java)
    val modelApi = PagedFetcher(Operator::class.java, retrofit)

    /**
     * Creates the operator and reads it back by the id in the Location header; null when the
     * server refuses the create.
     */
    suspend fun createOperator(orgId: String, operator: Operator): Operator? {
        val response = service.createOperator(orgId, operator)
        if (!response.isSuccessful) return null
        val operatorId = Uri.parse(response.headers()["Location"]).lastPathSegment ?: return null
        return service.getOperator(orgId, operatorId)
    }
}
