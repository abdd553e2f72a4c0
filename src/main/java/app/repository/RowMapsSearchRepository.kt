/*
 * Asks the row-maps search service whether each of a list of field ids or work plan ids has any
 * row maps. Both methods split the ids into batches of 500 and turn each id into a self link URI
 * under the organization in the API catalog. They send one search request per batch and map each
 * returned URI back to its last path segment, paired with whether its rowMaps list is non-empty. A
 * batch whose call fails with an HTTP or I/O error is logged and skipped, so the returned list can
 * be partial.
 */
package app.repository

import api.service.RowMapsSearchApi
import app.links.LinkUtils
import com.wellatec.api.axiom.generated.v3.RowMapsSearchRequest
import com.wellatec.myoperations.MyOpsEnvironment
import com.wellatec.myoperations.utility.AppLogger
import retrofit2.HttpException
import java.io.IOException

class RowMapsSearchRepository (private val rowMapsSearchService: RowMapsSearchApi) {

    private class TagHolder
    companion object {
        private val TAG = TagHolder::class.java.simpleName
    }

    /**
     * Results follow the order of the batches and of the values in each response. operationType
     * and year go into every batch's request unchanged, including when they are null.
     */
    suspend fun searchRowMapsForFields(organizationId: String, fields: ArrayList<String>, operationType: String?, year: String?, linkUtils : LinkUtils) : List<Pair<String,Boolean>> {
        val result = ArrayList<Pair<String,Boolean>>()
        // For 1200 ids, chunked(500) yields batches of 500, 500 and 200, so three requests are
        // sent in turn, each awaited before the next starts.
        fields.chunked(500).forEach {
            val fieldUris = it.map { id ->
                LinkUtils.newLinkWithPath(
                    "self",
                    MyOpsEnvironment.env.apiCatalogUrl,
                    "organizations",
                    organizationId,
                    "fields",
                    id
                ).uri.toString()
            }

            val body = RowMapsSearchRequest().apply {
                this.fieldUris = fieldUris
                this.operationType = operationType
                this.year = year
            }
            try {
                val response = rowMapsSearchService.searchRowMaps(organizationId, body)
                response.values.forEach { rowMapsSearchResponse ->
                    val id = rowMapsSearchResponse.fieldUri
                    // The pair's key is the last segment of the returned URI, which equals the id
                    // used to build it when the service echoes that URI back.
                    var fieldId = LinkUtils.getLastPathSegment(id)
                    result.add(Pair(fieldId,rowMapsSearchResponse.rowMaps.isNotEmpty()))
                }
            } catch (e: HttpException) {
                // Catching inside the loop lets the remaining batches still run after one batch
                // fails.
                AppLogger.logWarnDetailed(TAG,"Error in RowMapsSearch Response",e,true)
            } catch (e: IOException) {
                AppLogger.logWarnDetailed(TAG,"Error fetching RowMapsSearch",e, true)
            }
        }
        // Returns a read-only copy; with empty input no request is made and the list is empty.
        return result.toList();
    }

    /**
     * Uses the same batching and error handling as the field search, but results are keyed by the
     * last segment of workPlanUri.
     */
    suspend fun searchRowMapsForWorkPlans(organizationId: String, workPlans: List<String>, linkUtils : LinkUtils) : List<Pair<String,Boolean>> {
        val result = ArrayList<Pair<String,Boolean>>()
        workPlans.chunked(500).forEach {
            val workPlanUris = it.map { id ->
                LinkUtils.newLinkWithPath(
                    "self",
                    MyOpsEnvironment.env.apiCatalogUrl,
                    "organizations",
                    organizationId,
                    "workPlans",
                    id
                ).uri.toString()
            }
            // Unlike the field search, this request sets no operation type or year, only work plan
            // URIs.
            val body = RowMapsSearchRequest().apply {
                this.workPlanUris = workPlanUris
            }

            try {
                val response = rowMapsSearchService.searchRowMaps(organizationId, body)
                response.values.forEach { rowMapsSearchResponse ->
                    val id = rowMapsSearchResponse.workPlanUri
                    var workPlanId = LinkUtils.getLastPathSegment(id)
                    result.add(Pair(workPlanId,rowMapsSearchResponse.rowMaps.isNotEmpty()))
                }
            } catch (e: HttpException) {
                AppLogger.logWarnDetailed(TAG, "Error in RowMapsSearch Response", e, true)
            } catch (e: IOException) {
                AppLogger.logWarnDetailed(TAG, "Error fetching RowMapsSearch", e, true)
            }
        }
        return result.toList()
    }
}
