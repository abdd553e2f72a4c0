/*
 * Callback that takes category list items, unwraps each one's uiModel, and passes the resulting
 * list to setItems on the fragment's itemAdapter.
 */
package app.machines.settings

import app.equipment.uimodel.CategoryListItemUiModel
import com.wellatec.myoperations.map.map_settings.child_fragments.MapSettingsMachinesFragment

class MachineModelsListener(private val fragment: MapSettingsMachinesFragment) : (List<CategoryListItemUiModel>) -> Unit {
    override fun invoke(p1: List<CategoryListItemUiModel>) {
        fragment.itemAdapter.setItems(p1.map { it.uiModel })
    }
}
