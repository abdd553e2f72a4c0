/*
 * Pairs a metric label with its values, defaulting to three dash placeholders.
 */
package app.machine.monitor

class MachineMetricRow @JvmOverloads constructor(
    val label: String,
    val values: Array<String> = arrayOf("---", "---", "---")
)
