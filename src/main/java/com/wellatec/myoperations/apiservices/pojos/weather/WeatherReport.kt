/*
 * Holds up to four optional weather series (humidity, temperature, wind direction, wind speed) for
 * one time interval, tagged with a report type string such as those in WeatherReportTypes. Each
 * secondary constructor delegates to the primary one and fills every series it omits with null, so
 * timeInterval and weatherReportType are always required.
 */
package com.wellatec.myoperations.apiservices.pojos.weather

import com.wellatec.myoperations.apiservices.pojos.TimeInterval

/** Wrapper class that contains weather data objects based on the weatherType.
 * weatherReportType value are visualization/startConditions/endConditions. **/
class WeatherReport(
  var relativeHumidityStats: WeatherMeasurementPercentiles? = null,
  var temperatureStats: WeatherMeasurementPercentiles? = null,
  var timeInterval: TimeInterval,
  var windDirection: WeatherMeasurementTerm? = null,
  var windSpeedStats: WeatherMeasurementPercentiles? = null,
  var weatherReportType: String) {
  /**
   * Creates an empty report in which every series stays null.
   */
  constructor(
    timeInterval: TimeInterval,
    weatherReportType: String) : this(null, null, timeInterval, null, null, weatherReportType)

  /**
   * Sets only humidity; temperature and both wind series stay null.
   */
  constructor(
    relativeHumidityStats: WeatherMeasurementPercentiles?,
    timeInterval: TimeInterval,
    weatherReportType: String) : this(relativeHumidityStats, null, timeInterval, null, null, weatherReportType)

  /**
   * Sets every series except wind speed, which stays null.
   */
  constructor(
    relativeHumidityStats: WeatherMeasurementPercentiles?,
    temperatureStats: WeatherMeasurementPercentiles?,
    timeInterval: TimeInterval,
    windDirection: WeatherMeasurementTerm?,
    weatherReportType: String) : this(relativeHumidityStats, temperatureStats, timeInterval, windDirection, null, weatherReportType)

  /**
   * Sets humidity and temperature; both wind series stay null.
   */
  constructor(
    relativeHumidityStats: WeatherMeasurementPercentiles?,
    temperatureStats: WeatherMeasurementPercentiles?,
    timeInterval: TimeInterval,
    weatherReportType: String) : this(relativeHumidityStats, temperatureStats, timeInterval, null, null, weatherReportType)
}
