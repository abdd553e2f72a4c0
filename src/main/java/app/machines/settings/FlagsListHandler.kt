/*
 * Callable handler that loads each received LayerItem list into the flags fragment's type adapter.
 */
package app.machines.settings

import app.category.LayerItem
import com.wellatec.myoperations.map.map_settings.child_fragments.MapSettingsFlagsFragment

class FlagsListHandler(private val fragment: MapSettingsFlagsFragment) : (List<LayerItem>) -> Unit {
    override fun invoke(types: List<LayerItem>) = types.let { fragment.typeAdapter.setItems(it) }
}
