/*
 * Holds an equipment type filter's name, its machine count and its icon.
 */
package app.category

import com.wellatec.api.axiom.generated.v3.EquipmentIcon

data class CategoryCountUiModel(
    val equipmentTypeFilterName: String,
    val numberOfMachines: Int,
    val categoryIcon: EquipmentIcon
)
