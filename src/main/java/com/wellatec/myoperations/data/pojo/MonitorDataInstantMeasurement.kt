/*
 * One measured value with its unit and representation id; every property may be null.
 */
package com.wellatec.myoperations.data.pojo

class MonitorDataInstantMeasurement {
    var value : Double? = null
    var repId : Int? = null
    var uom : String? = null
}
