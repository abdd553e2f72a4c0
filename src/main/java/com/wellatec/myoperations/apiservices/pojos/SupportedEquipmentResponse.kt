/*
 * Holds a threshold name and its supported equipment types, which start empty.
 */
package com.wellatec.myoperations.apiservices.pojos

data class SupportedEquipmentResponse(
        var thresholdName: String? = null,
        var supportedEquipmentTypes: MutableList<String> = mutableListOf()
)
