/*
 * Reply holding a custom alert's id, machine id and criteria.
 */
package com.wellatec.myoperations.apiservices.pojos

data class CustomAlertResponse(
        var id: String? = null,
        var machineId: String? = null,
        var parameters: List<CustomAlertCriteria> = emptyList()
)
