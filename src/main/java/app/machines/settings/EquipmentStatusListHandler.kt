/*
 * Callable handler that replaces the equipment status fragment's type adapter items with each
 * received LayerItem list.
 */
package app.machines.settings

import app.category.LayerItem
import com.wellatec.myoperations.map.map_settings.child_fragments.MapSettingsEquipmentStatusFragment

class EquipmentStatusListHandler(private val fragment: MapSettingsEquipmentStatusFragment) : (List<LayerItem>) -> Unit {
    override fun invoke(statuses: List<LayerItem>) = statuses.let { fragment.typeAdapter.setItems(statuses) }
}
