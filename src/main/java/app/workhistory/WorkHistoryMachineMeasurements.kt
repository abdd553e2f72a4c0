/*
 * Holds three display strings for one machine reading and gives the object value equality, so two
 * instances with equal strings compare equal and hash alike. The checks run in the order
 * workPercentage, engineRPM, speed and stop at the first mismatch.
 */
package app.workhistory

class WorkHistoryMachineMeasurements(
    val workPercentage: String,
    val engineRPM: String,
    val speed: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is WorkHistoryMachineMeasurements) {
            return false
        }
        if (workPercentage != other.workPercentage) {
            return false
        }
        if (engineRPM != other.engineRPM) {
            return false
        }
        return speed == other.speed
    }

    override fun hashCode() = 31 * (31 * workPercentage.hashCode() + engineRPM.hashCode()) + speed.hashCode()

    override fun toString() = "WorkHistoryItemMachineMeasurements(workPercentage=$workPercentage, engineRPM=$engineRPM, speed=$speed)"
}
