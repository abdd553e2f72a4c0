package com.wellatec.myoperations.data.pojo

import com.wellatec.api.axiom.generated.v3.Product
import org.joda.time.DateTime

/**
 * Holds the field operation information that is used for filtering
 */
data class FieldOperationLiteForFiltering(
        val fieldId : String,
        val cropSeason : String,
        val endDate : DateTime,
        val areaCovered : Double,
        val cropName : String?,
        val type : String,
        val product: Product?,
        val varieties: List<Product>

)
