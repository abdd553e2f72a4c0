/*
 * Holds a list of delete results; values stays null until set.
 */
package com.wellatec.myoperations.apiservices.pojos.dataediting

class DeleteResponseWrapper {
    var values: List<DeleteResponse>? = null
}
