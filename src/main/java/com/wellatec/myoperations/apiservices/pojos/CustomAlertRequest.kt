/*
 * Request body: a machine id and its criteria, empty by default.
 */
package com.wellatec.myoperations.apiservices.pojos

data class CustomAlertRequest(
        var machineId: String? = null,
        var parameters: List<CustomAlertCriteria> = emptyList()
)
