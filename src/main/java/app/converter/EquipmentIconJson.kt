/*
 * Parses an EquipmentIcon from a JSON string using the inherited gson; the target Type is resolved
 * once and shared.
 */
package app.converter

import com.wellatec.api.axiom.generated.v3.EquipmentIcon
import com.google.gson.reflect.TypeToken

public class EquipmentIconJson: GsonCodec<EquipmentIcon>() {

    companion object {
        private val equipmentIconType = object : TypeToken<EquipmentIcon>() {}.type
    }

    public fun parseEquipmentIcon(json: String?): EquipmentIcon? = gson.fromJson(json, equipmentIconType)
}
