/*
 * Immutable data class holding one field operation's names, covered area, start and end times,
 * boundary, type, crop, product and two ids; equals, hashCode and copy use all twelve properties.
 */
package com.wellatec.myoperations.data.pojo

import com.wellatec.api.axiom.generated.v3.Product
import app.model.BoundaryEntity
import org.joda.time.DateTime

/**
 * The three names, the area and both dates must be given, while every other property may be null,
 * including both ids.
 */
data class FieldOperationLiteMachineDetailsModel(
        val fieldName : String,
        val clientName : String,
        val farmName : String,
        val areaCovered : Double,
        val startDate : DateTime,
        val endDate : DateTime,
        val boundaryEntity: BoundaryEntity?,
        val operationType: String?,
        val cropName: String?,
        val product: Product?,
        val fieldServerId: String?,
        val fieldOperationId: String?
)
