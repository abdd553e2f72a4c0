/*
 * Defines the row kinds of the machine setup list: an ID header, section titles, and display and
 * terminal detail rows, each a data class compared by value.
 */
package machine.setup

sealed class MachineSetupItem {
    data class MachineSetupIdHeader(val machineVin: String): MachineSetupItem()
    data class MachineSetupSectionHeader(val sectionTitle: String): MachineSetupItem()
    data class MachineSetupDisplayModel (
        val displayName: String,
        val serialNumber: String,
        val version: String): MachineSetupItem()
    data class MachineSetupTerminalModel(
        val name: String,
        val serialNumber: String,
        val version: String
    ): MachineSetupItem()
}
