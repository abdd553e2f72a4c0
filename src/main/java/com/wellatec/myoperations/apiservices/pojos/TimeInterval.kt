package com.wellatec.myoperations.apiservices.pojos

/** Time span of a weather report, as ISO date-time strings from the weather service. */
class TimeInterval(var startTime: String = "", var endTime: String = "")
