/*
 * Pairs one operation ID with its layer statistics; the JsonProperty annotations fix the JSON key
 * names.
 */
package com.wellatec.myoperations.apiservices.pojos

import com.wellatec.api.axiom.generated.v3.FieldOperationLayerStatistics
import com.fasterxml.jackson.annotation.JsonProperty

data class OperationLayerWithStats(
    @JsonProperty("operationId")
    val operationId: String,
    @JsonProperty("values")
    val values: List<FieldOperationLayerStatistics>
)
