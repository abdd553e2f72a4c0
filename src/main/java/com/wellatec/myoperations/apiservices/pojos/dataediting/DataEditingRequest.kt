/*
 * Serializable request that moves field operations from an original product to a target product;
 * each constructor fills only one of the two ID fields.
 */
package com.wellatec.myoperations.apiservices.pojos.dataediting

import com.wellatec.myoperations.data.pojo.DataEditingProduct
import java.io.Serializable

/**
 * POJO for post cal data editing request.
 */
class DataEditingRequest : Serializable {

    val originalProductName: String

    val targetProduct: DataEditingProduct

    /**
     * Set only by the single-ID constructor; otherwise null.
     */
    var fieldOperationId: String? = null

    /**
     * Set only by the list constructor; otherwise null, so readers must check both ID fields.
     */
    var fieldOperationIds: List<String>? = null

    constructor(originalProductName: String, targetProduct: DataEditingProduct, fieldOperationIds: List<String>) {
        this.originalProductName = originalProductName
        this.targetProduct = targetProduct
        this.fieldOperationIds = fieldOperationIds
    }

    constructor(originalProductName: String, targetProduct: DataEditingProduct, fieldOperationId: String) {
        this.originalProductName = originalProductName
        this.targetProduct = targetProduct
        this.fieldOperationId = fieldOperationId
    }
}
