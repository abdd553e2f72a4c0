package com.wellatec.myoperations.apiservices.pojos.weather

/** Base class for single value weather display. ex: temperature at 5am 11-Oct-2015. */
open class DataPoint<P, T>(x: P, y: T) {

  /**
   * x and y read this one pair, and nothing here reassigns it.
   */
  private var data = Pair(x, y)

  /** get x of type P. ex: String for time 5am 11-Oct-2015 **/
  val x: P get() = data.first
  /** get y of type T. ex: baseMeasurement for temperature **/
  val y: T get() = data.second
}
