package mapsettings

import android.content.Context
import app.category.LayerItem
import app.equipment.uimodel.EquipmentStatusListItemUIModel
import app.equipment.uimodel.EquipmentStatusTypeListItemUIModel
import app.equipment.uimodel.FlagListItemUIModel
import app.map.FilterStatus
import app.image.SquareImageModel
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.FlagMarkerFactory
import com.wellatec.myoperations.utility.OperationColors

/** The status row, its icon a square in the colours of the key's work type. */
fun EquipmentStatusListItemUIModel.toLayerItem(context: Context): LayerItem = uiModel.also {
    val workType = equipmentStatusSettings.workType
    it.icon = SquareImageModel(OperationColors.fillColorFor(context, workType), OperationColors.borderColorFor(context, workType))
}

fun EquipmentStatusTypeListItemUIModel.toLayerItem(): LayerItem = uiModel

/**
 * The flag category row, its icon a marker in the category colour (white when it has none). The marker's colours come
 * from the app's resources: the list still updates (a flag saved) after the map settings have closed.
 */
fun FlagListItemUIModel.toLayerItem(markerFactory: FlagMarkerFactory): LayerItem = uiModel.also {
    it.icon = markerFactory.createMarker(MyOperationApplication.appContext, hexColor ?: "#FFFFFF", FilterStatus.FILTER_STATUS_DEFAULT)
}
