package app.equipment.uimodel

import app.cynovel.LayerItem
import com.wellatec.api.axiom.generated.v3.EquipmentIcon

/**
 * Pairs a machine category layer row with the icon drawn beside it.
 */
data class CynoVelListItemUiModel(val uiModel: LayerItem, val icon: EquipmentIcon)
