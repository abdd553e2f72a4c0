package com.wellatec.myoperations.apiservices.pojos

import com.wellatec.api.axiom.generated.v3.MeasurementAsDouble

/**
 * One threshold of a custom machine alert, e.g. "vehicle-speed" with its limit.
 */
data class CustomAlertCriteria(
        var thresholdName: String? = null,
        var details: MeasurementAsDouble? = null
)
