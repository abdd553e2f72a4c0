package com.wellatec.myoperations.data.pojo

import org.joda.time.DateTime

/**
 *  Represents a set of field operation types that occurred on a date.
 */
data class FieldOperationTypesForDate(val date: DateTime, val operationTypes: Set<String?>)
