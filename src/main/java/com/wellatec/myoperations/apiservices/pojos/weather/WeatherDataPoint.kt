package com.wellatec.myoperations.apiservices.pojos.weather

/** Custom DataPoint class for weather data. Expressed as time:String vs BaseMeasurement **/
class WeatherDataPoint(
  x: String,
  y: BaseMeasurement,
  private val rawAdditionalData: Int?) : DataPoint<String, BaseMeasurement>(x, y) {

  /** get additional data. 0 if no additional data exists **/
  val additionalData get() = rawAdditionalData ?: 0
}
