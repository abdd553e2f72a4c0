/*
 * Enumerates aggregation kinds, including averages per area, distance or yield measure.
 */
package app.stats

enum class AggregationMethod {
    Average,
    AverageByArea,
    AverageByDistance,
    AverageByYieldRawMassCane,
    AverageByYieldWetMass,
    Last,
    Max,
    Min,
    NotApplicable,
    Sum;
}
