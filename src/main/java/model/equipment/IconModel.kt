/*
 * Holds an equipment icon's name and colours; the secondary constructor copies the name and style
 * colours from an API EquipmentIcon and leaves the outline colour null.
 */
package model.equipment

import com.wellatec.api.axiom.generated.v3.EquipmentIcon

data class EquipmentIconModel(
    val iconName: String,
    val primaryColor: String?,
    val secondaryColor: String?,
    val outlineColor: String?
) {
    constructor(equipmentIcon: EquipmentIcon) :
            this(
                equipmentIcon.name,
                equipmentIcon.iconStyle.primaryColor,
                equipmentIcon.iconStyle.secondaryColor,
                null
            )
}
