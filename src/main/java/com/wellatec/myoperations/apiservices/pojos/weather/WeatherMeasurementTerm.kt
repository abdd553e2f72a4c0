package com.wellatec.myoperations.apiservices.pojos.weather

/** Wrapper class for term series. */
class WeatherMeasurementTerm(var buckets: List<WeatherMeasurementTermBucket> = emptyList()) : BaseMeasurement()
