package com.wellatec.myoperations.apiservices.pojos.weather

/** Defines the types of the weather reports. **/
object WeatherReportTypes {
  /** the date set in the start of lifecycle **/
  const val START_CONDITIONS = "startConditions"
  /** the date set in the end of the lifecycle **/
  const val END_CONDITIONS = "endConditions"
  /** the date set at the time of weather filter **/
  const val VISUALIZATION = "visualization"
}
