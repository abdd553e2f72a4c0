/*
 * Models the two row kinds of the pairings list; being sealed lets the adapter's when cover both
 * without an else branch.
 */
package app.sync.constants

import com.wellatec.api.axiom.generated.v3.EquipmentIcon

sealed class PairingItem {
    data class Devices(val id: String, val icon: Int, val name: String, val serialNumber: String?, val softwareVersion: String, val isDisplay: Boolean) : PairingItem()

    data class Machines(val id: String, val icon: EquipmentIcon, val name: String, val serialNumber: String) : PairingItem()
}
