/*
 * Request holder; org and user start null, and source has a fixed default.
 */
package com.wellatec.myoperations.data.pojo

class DailyMeasurementsRequest {
    var orgId: Long?=null
    var user: String? = null
    var source: String = "opscentermobile-Android"
}
