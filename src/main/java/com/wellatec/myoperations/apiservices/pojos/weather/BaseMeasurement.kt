package com.wellatec.myoperations.apiservices.pojos.weather

/** Base weather measurement object. */
open class BaseMeasurement(
  var domainID: String = "",
  var domainTag: String = "",
  var source: String = "",
  var unitOfMeasure: String? = "")
