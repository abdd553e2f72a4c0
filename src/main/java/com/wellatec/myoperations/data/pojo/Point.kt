/*
 * A latitude and longitude pair, defaulting to 0.0, that can be copied from an API v3 Point.
 */
package com.wellatec.myoperations.data.pojo

data class Point(var lat: Double = 0.0, var lon: Double = 0.0) {

    constructor(v3Point: com.wellatec.api.axiom.generated.v3.Point) : this(v3Point.lat, v3Point.lon)
}
