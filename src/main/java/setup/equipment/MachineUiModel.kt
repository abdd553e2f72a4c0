package setup.equipment

import com.wellatec.api.axiom.generated.v3.EquipmentIcon

/**
 * UI model of a single item in the machines list.
 */
data class MachineUiModel(
    val machineId: String,
    val icon: EquipmentIcon,
    val name: String,
    val serialNumber: String?,
) {
  /**
   * Overrides only toString. The generated equals still drives MachineDiffCallback's content
   * check.
   */
  override fun toString(): String =
      "SetupTabEquipmentMachinesUIModel(id=$machineId, icon=$icon, name=$name, serialNumber=$serialNumber)"
}
