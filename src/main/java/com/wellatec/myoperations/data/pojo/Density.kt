/*
 * Holds a density value and unit, copied from the v3 API type.
 */
package com.wellatec.myoperations.data.pojo

class Density() {
  var unit: String? = null
  var value: Double = 0.0

  constructor(v3Density: com.wellatec.api.axiom.generated.v3.Density) : this() {
    value = v3Density.value.toDouble()
    unit = v3Density.unit
  }
}
