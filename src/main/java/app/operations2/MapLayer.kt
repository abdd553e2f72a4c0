package app.operations2

import app.ui3.LabeledEntry
import com.wellatec.myoperations.apiservices.pojos.mapimages.MapExtentV3Response
import com.wellatec.myoperations.apiservices.pojos.mapimages.MapLegendV3Response
import java.io.Serializable

/**
 * One map layer of a field operation: its name, shown value and unit, info entries, legend and extent.
 */
class MapLayer : Serializable {
    @JvmField var name: String? = null
    @JvmField var id: String? = null
    @JvmField var operationId: String? = null
    @JvmField var category: OperationCategory? = null
    @JvmField var unit: String? = null
    @JvmField var value: String? = null
    @JvmField var entries: List<LabeledEntry?>? = null
    @JvmField var legend: MapLegendV3Response? = null
    @JvmField var extent: MapExtentV3Response? = null

    /** The layer's title for the map toolbar: its name. */
    fun getDisplayName(context: android.content.Context): String? = name
}
