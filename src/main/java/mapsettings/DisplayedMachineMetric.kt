package mapsettings

/** What a single machine status/metric list entry should currently show. */
data class DisplayedMachineMetric(
    val value: String?,
    val unit: String?,
    val isTrailingUnit: Boolean,
    val iconVisible: Boolean
)
