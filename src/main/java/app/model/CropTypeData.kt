/*
 * Describes a crop type loaded from a v3 CropType, keeping its density, payable moisture and
 * harvest machine types. formatName turns the stored name into a display label.
 */
package app.model

import android.content.Context
import app.map.UnitLabels as MapType
import com.wellatec.api.axiom.generated.v3.CropType
import com.wellatec.api.axiom.generated.v3.HarvestMachineType
import com.wellatec.myoperations.data.pojo.Density
import com.wellatec.myoperations.data.pojo.Moisture
import org.joda.time.DateTime

class CropTypeData {


    var lastUpdated: DateTime? = null

    var id = ""

    var name = ""

    var category: String? = null

    var density: Density? = null

    var moisture: Moisture? = null

    var harvestMachineTypes: List<HarvestMachineType> = emptyList()

    /** Indicates whether this [CropTypeData] is active */
    var active = true

    /**
     * density and moisture stay null when the server leaves out the matching factor. lastUpdated
     * is not set here.
     */
    constructor(v3CropType: CropType, category: String?, active: Boolean) {
        id = v3CropType.id
        name = v3CropType.name
        this.category = category
        v3CropType.densityFactor?.let { density = Density(it) }
        v3CropType.standardPayableMoisture?.let { moisture = Moisture(it) }
        harvestMachineTypes = v3CropType.harvestMachineTypes
        this.active = active
    }

    /**
     * Leaves every property at its default: empty id and name, null values and an empty list.
     */
    constructor()


    fun formatName(context: Context): String {
        // Passes the raw name as the key, so the label depends on how getUnitName handles that
        // name.
        return MapType.getUnitName(context, name)
    }

}
