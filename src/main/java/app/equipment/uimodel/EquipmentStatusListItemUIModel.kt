/*
 * Immutable pairing of an equipment status key with its layer item.
 */
package app.equipment.uimodel

import app.category.LayerItem
import mapsettings.EquipmentStatusKey

data class EquipmentStatusListItemUIModel(val equipmentStatusSettings: EquipmentStatusKey, val uiModel: LayerItem) {

}
