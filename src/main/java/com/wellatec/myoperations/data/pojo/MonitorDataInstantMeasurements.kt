/*
 * A batch of instantaneous measurements sharing one timestamp; both properties may be null.
 */
package com.wellatec.myoperations.data.pojo

class MonitorDataInstantMeasurements {
    var measurementTimestamp : Long? = null
    var measurements : List<MonitorDataInstantMeasurement>? = null
}
