package com.wellatec.myoperations.data.pojo

import org.joda.time.DateTime

/**
 * Represents a field operation with a date of occurrence.
 */
data class FieldOperationTypeAndEndDate(val date: DateTime, val operationType: String)
