package app.cynovel

import com.wellatec.api.axiom.generated.v3.EquipmentIcon

/**
 * One entry pairing a filter name with its machine count and icon.
 */
data class CynoVelCountUiModel(
    val equipmentTypeFilterName: String,
    val numberOfMachines: Int,
    val categoryIcon: EquipmentIcon
)
