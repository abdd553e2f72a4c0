package com.wellatec.myoperations.apiservices.pojos.subfield

import org.geojson.GeoJsonObject
import java.io.Serializable

/**
 * Represents the payload for an API request to get subfield statistics.
 */
data class StatisticsRequest(
  val operationType: String,
  val targetFieldOperationId: String,
  val targetOperationType: String,
  val polygon: GeoJsonObject
) : Serializable
