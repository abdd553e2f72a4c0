package com.wellatec.myoperations.apiservices.pojos.weather

/** Wrapper class for the weather report collection from the weather service. **/
class WeatherReportCollection(var values: List<WeatherReport> = emptyList())
