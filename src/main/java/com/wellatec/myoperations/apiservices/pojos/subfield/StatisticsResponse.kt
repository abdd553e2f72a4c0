package com.wellatec.myoperations.apiservices.pojos.subfield

import java.io.Serializable

/**
 * Encapsulates response from getting statistics.
 * @param totals description of statistics on subfield level
 * @param yieldBys breakdown of data documented by subfield level on a list of fixed value bins
 */
data class StatisticsResponse(
  val totals: List<StatisticsTotalValue>,
  val yieldBys: List<StatisticsYieldBy>
) : Serializable {
  /**
   * The no-argument constructor gives empty totals and yieldBys lists rather than nulls.
   */
  constructor() : this(listOf(), listOf())
}
