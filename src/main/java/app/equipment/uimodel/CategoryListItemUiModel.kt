/*
 * Pairs a category list's layer item with its equipment icon.
 */
package app.equipment.uimodel

import app.category.LayerItem
import com.wellatec.api.axiom.generated.v3.EquipmentIcon

data class CategoryListItemUiModel(val uiModel: LayerItem, val icon: EquipmentIcon)
