package app.map

import android.os.Bundle
import com.google.android.gms.maps.model.Polygon

/**
 * Map tab actions its detail sheets and tools call back into.
 */
interface FileResourceConverters {
    fun hasSelection(): Boolean
    fun onBack()
    fun onPolygonClicked(polygon: Polygon)
    fun onStop2()
    fun openBelroZa(options: Bundle)
}
