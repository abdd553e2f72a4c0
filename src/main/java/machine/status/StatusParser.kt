/*
 * Turns free-text machine state into an EquipmentStatus. normalizeState reduces the text to one of
 * the enum's state strings, and parseState maps that string back to its entry.
 */
package machine.status

object StatusParser {

    val workKeywords = listOf(
        "harvest",
        "work",
        "seeding",
        "planting",
        "applying",
        "tilling",
        "separator engaged"
    )

    object Resolver {
        fun parseState(state: String?): EquipmentStatus {
            val parsedState = normalizeState(state)

            EquipmentStatus.values().forEach { equipmentStatus ->
                if (equipmentStatus.state == parsedState) {
                    return equipmentStatus
                }
            }

            return EquipmentStatus.UNKNOWN
        }

        // Checks case-insensitively whether the text contains an enum state string, then a work
        // keyword, then "idling". For example, "Harvesting" contains no state string but holds
        // "harvest", so it yields "Working". Null text gives "Unknown".
        fun normalizeState(state: String?): String {
            EquipmentStatus.values().forEach { equipmentStatus ->
                if (state?.lowercase()?.contains(equipmentStatus.state.lowercase()) == true) {
                    return equipmentStatus.state
                }
            }

            workKeywords.forEach { keyword ->
                if (state?.lowercase()?.contains(keyword.lowercase()) == true) {
                    return EquipmentStatus.WORKING.state
                }
            }

            //"idling" does not contain "idle", so it is checked separately
            if (state?.lowercase()?.contains("idling") == true) {
                return EquipmentStatus.IDLE.state
            }

            return EquipmentStatus.UNKNOWN.state
        }
    }
}
