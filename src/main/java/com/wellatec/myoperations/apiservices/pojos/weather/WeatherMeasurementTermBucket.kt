package com.wellatec.myoperations.apiservices.pojos.weather

/** One bucket of a term series; key holds the value and its unit, e.g. "270 deg". */
class WeatherMeasurementTermBucket(var key: String = "")
