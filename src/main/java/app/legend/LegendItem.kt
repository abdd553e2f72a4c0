package app.legend

/** One entry of a prescription legend: a rate value and the colour (#RRGGBB) it is drawn in. */
data class LegendItem(val value: Double, val color: String)
