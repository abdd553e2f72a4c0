/*
 * Serializable value tying a unit of measure and unit system to maximum and minimum values plus
 * digits and decimal counts. It is written under a fixed serial name rather than the class name.
 */
package representation

import app.stats.UnitSystem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.wellatec.isg.opscenter.unitsystem.unitsandreps.reps.RepresentationUomPreference")
data class RepresentationUomPreference(val unitOfMeasure: String,
                              val unitOfMeasureSystem: UnitSystem,
                              val maxValue: Double,
                              val minValue: Double,
                              val digits: Int,
                              val decimal: Int) {

    companion object {


    }
}
