/*
 * Mutable moisture reading. The secondary constructor copies the value as a Double and the unit
 * from a V3Moisture.
 */
package com.wellatec.myoperations.data.pojo

import com.wellatec.api.axiom.generated.v3.Moisture as V3Moisture

class Moisture() {
    var value: Double = 0.0
    var unit: String? = null
    constructor(v3Density: V3Moisture): this() {
        this.value = v3Density.value.toDouble()
        this.unit = v3Density.unit
    }
}
