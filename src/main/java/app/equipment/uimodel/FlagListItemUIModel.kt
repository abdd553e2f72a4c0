package app.equipment.uimodel

import app.cynovel.LayerItem

/**
 * hexColor is nullable, so a flag row may carry no color.
 */
data class FlagListItemUIModel(val uiModel: LayerItem, val hexColor: String?)
