/*
 * Row model holding a layer item and an optional hex color string.
 */
package app.equipment.uimodel

import app.category.LayerItem

data class FlagListItemUIModel(val uiModel: LayerItem, val hexColor: String?)
