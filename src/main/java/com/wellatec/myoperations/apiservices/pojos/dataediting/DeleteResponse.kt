/*
 * Outcome of deleting one field operation, with its status code and reason.
 */
package com.wellatec.myoperations.apiservices.pojos.dataediting

class DeleteResponse {
    var reason: String? = null

    var statusCode: Int? = null

    var fieldOperationId: String? = null

    /**
     * Treats status codes 204 and 404 as success.
     */
    fun isSuccessful(): Boolean {
        // A null status code falls through to false, and any other code, such as 500, also gives
        // false.
        return statusCode?.let {
            it == 204 || it == 404
        } ?: false
    }
}
