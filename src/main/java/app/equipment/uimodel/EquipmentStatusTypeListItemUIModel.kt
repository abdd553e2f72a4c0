/*
 * Immutable row model pairing an equipment status key, a status value and its layer item.
 */
package app.equipment.uimodel

import app.category.LayerItem
import mapsettings.EquipmentStatus
import mapsettings.EquipmentStatusKey

data class EquipmentStatusTypeListItemUIModel(val equipmentStatusSettings: EquipmentStatusKey, val equipmentStatusType: EquipmentStatus, val uiModel: LayerItem)
