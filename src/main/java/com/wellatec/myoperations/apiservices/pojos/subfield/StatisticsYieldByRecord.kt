/*
 * Holds one yield statistic: optional title, unit, value, date format and representation text,
 * plus required rate and area values.
 */
package com.wellatec.myoperations.apiservices.pojos.subfield

data class StatisticsYieldByRecord(
        val title: String?,
        val titleUnit: String?,
        val titleValue: Double?,
        val dateFormat: String?,
        val rate: Double,
        val area: Double,
        val titleVariableRepresentation: String?
)
