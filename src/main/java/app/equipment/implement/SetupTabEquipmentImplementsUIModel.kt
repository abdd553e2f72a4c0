/*
 * Immutable row data for one implement, with an optional serial number and a boolean flag.
 */
package app.equipment.implement

import com.wellatec.api.axiom.generated.v3.EquipmentIcon

data class SetupTabEquipmentImplementsUIModel(
    val id: String,
    val icon: EquipmentIcon,
    val name: String,
    val serialNumber: String?,
    val fromMachineRepo: Boolean,
)
