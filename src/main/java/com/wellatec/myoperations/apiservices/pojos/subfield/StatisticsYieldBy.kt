package com.wellatec.myoperations.apiservices.pojos.subfield

/**
 * Contains information about the group of statistics documented by its title
 * @param typeTitle a document title describing the information that the group of statistics break down
 * @param rateTitle the conformance description for the rate the statistics in the group represent
 * @param rateUnit the unit symbol for the rates represented in the group
 * @param areaTitle the conformance description for the area being represent in the group
 * @param areaUnit the units for the areas represented in the group
 * @param yieldRecords the collection of statistics sub divided by the breakdown title described by this StatisticsYieldBy
 * @param rateVariableRepresentation string value representing what the rate of statistic represents
 * @param areaVariableRepresentation string value representing what the area of statistic represents
 */
data class StatisticsYieldBy(
  val typeTitle: String,
  val rateTitle: String,
  val rateUnit: String,
  val areaTitle: String,
  val areaUnit: String,
  val yieldRecords: List<StatisticsYieldByRecord>,
  val rateVariableRepresentation: String,
  val areaVariableRepresentation: String
)
