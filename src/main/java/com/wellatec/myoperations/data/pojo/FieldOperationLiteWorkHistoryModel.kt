/*
 * Immutable data class holding a field operation's names, area, time span, boundary, type, ids,
 * machine count, product and crop; equality and copy cover all thirteen properties.
 */
package com.wellatec.myoperations.data.pojo

import com.wellatec.api.axiom.generated.v3.Product
import app.model.BoundaryEntity
import org.joda.time.DateTime

/**
 * The three name properties default to empty strings but still accept an explicit null;
 * fieldOperationId is required and non-null, unlike fieldServerId.
 */
data class FieldOperationLiteWorkHistoryModel(
        val fieldName : String? = "",
        val clientName: String? = "",
        val farmName: String? = "",
        val areaCovered: Double,
        val startDate: DateTime,
        val endDate: DateTime,
        val boundaryEntity: BoundaryEntity?,
        val operationType: String?,
        val fieldServerId: String?,
        val fieldOperationId: String,
        val fieldOpMachineCount: Int,
        val product: Product?,
        val cropName: String?
)
