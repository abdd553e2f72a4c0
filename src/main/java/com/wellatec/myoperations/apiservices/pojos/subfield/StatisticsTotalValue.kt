package com.wellatec.myoperations.apiservices.pojos.subfield

/**
 * Encapsulate total consolidated statistics for the subfield.
 * @param title conformance description which statistic this value represents
 * @param value conformance value for that given statistic
 * @param unit conformance unit symbol
 * @param variableRepresentation conformance coded value for the statistic
 */
data class StatisticsTotalValue(
  val title: String,
  val value: Double?,
  val unit: String,
  val variableRepresentation: String
)
