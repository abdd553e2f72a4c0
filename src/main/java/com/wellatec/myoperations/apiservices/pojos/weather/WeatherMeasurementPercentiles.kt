package com.wellatec.myoperations.apiservices.pojos.weather

/** Wrapper class for percentile series. */
class WeatherMeasurementPercentiles(
  var fiftiethPercentile: Double = 0.0,
  var seventyFifthPercentile: Double = 0.0) : BaseMeasurement()
