/*
 * Callable handler that loads each received LayerItem list into the fields fragment's type
 * adapter.
 */
package app.machines.settings

import app.category.LayerItem
import com.wellatec.myoperations.map.map_settings.child_fragments.MapSettingsFieldsFragment

class FieldsListHandler(private val fragment: MapSettingsFieldsFragment) : (List<LayerItem>) -> Unit {
    override fun invoke(types: List<LayerItem>) = types.let { fragment.typeAdapter.setItems(it) }
}
