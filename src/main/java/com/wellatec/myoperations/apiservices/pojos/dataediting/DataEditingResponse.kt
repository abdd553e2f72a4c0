/*
 * Serializable result of a data editing request; every field is nullable and stays null until set.
 */
package com.wellatec.myoperations.apiservices.pojos.dataediting

import com.wellatec.api.axiom.generated.v3.FieldOperation
import java.io.Serializable

/**
 * POJO for post cal data editing response.
 */
class DataEditingResponse : Serializable {

    var status: String? = null

    var fieldOperation: FieldOperation? = null

    var reason: String? = null

    var fieldOperationId: String? = null

    var originalFieldOperationId: String? = null

}
