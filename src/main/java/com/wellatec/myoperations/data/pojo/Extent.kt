/*
 * Bounding box given by two corner points, buildable from the v3 API extent.
 */
package com.wellatec.myoperations.data.pojo

data class Extent(
    var topLeft: Point,
    var bottomRight: Point
) {
  /**
   * Averages each coordinate; corners at lat 10 and 20 give a center latitude of 15.
   */
  fun center(): Point = Point(
      lat = ((topLeft.lat + bottomRight.lat) / 2),
      lon = ((topLeft.lon + bottomRight.lon) / 2)
  )

  constructor(v3Extent: com.wellatec.api.axiom.generated.v3.Extent) : this(
      Point(v3Extent.topLeft),
      Point(v3Extent.bottomRight)) {
    if (v3Extent.topLeft != null && v3Extent.bottomRight != null) {
      topLeft = Point(v3Extent.topLeft)
      bottomRight = Point(v3Extent.bottomRight)
    }
  }
}
