/*
 * Lists equipment status kinds, each with a supported flag, a title string resource, a default and
 * a metric unit string resource, and an agronomic-data flag. title() fills the title's {0}
 * placeholder with one of the two unit strings.
 */
package mapsettings

import android.content.Context
import androidx.annotation.StringRes
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.utility.UnitOfMeasureUtils

/**
 * isAgronomicData defaults to false; only Productivity, AppliedRate, Moisture, Throughput and
 * Yield set it.
 */
enum class EquipmentStatus constructor(val supported: Boolean, @StringRes val stringResource: Int,
                       @StringRes val uomStringResource: Int,
                       @StringRes val metricUomStringResource: Int,
                       val isAgronomicData: Boolean = false){
    EngineLoad(false, R.string.EQUIPMENT_STATUS_ENGINE_LOAD, R.string.prcnt, R.string.prcnt),
    EngineRPM(false, R.string.EQUIPMENT_STATUS_ENGINE_RPM, R.string.RPM, R.string.RPM),
    FuelEfficiency(false, R.string.EQUIPMENT_STATUS_FUEL_EFFICIENCY, R.string.__gal1hr__45__1__, R.string.__l1hr__45__1__),
    FuelLevel(true, R.string.EQUIPMENT_STATUS_FUEL_LEVEL, R.string.prcnt, R.string.prcnt),
    Productivity(true, R.string.EQUIPMENT_STATUS_PRODUCTIVITY, R.string.__ac1hr__45__1__, R.string.__ha1hr__45__1__, true),
    Speed(true, R.string.EQUIPMENT_STATUS_SPEED, R.string.__mi1hr__45__1__, R.string.__km1hr__45__1__),
    AppliedRate(true, R.string.APPLIED_RATE, R.string.__pages__47__blank__, R.string.__pages__47__blank__, true),
    Moisture(true, R.string.EQUIPMENT_STATUS_MOISTURE, R.string.prcnt, R.string.prcnt, true),
    Throughput(true, R.string.THROUGHPUT, R.string.__pages__47__blank__, R.string.__pages__47__blank__, true),
    Yield(true, R.string.YIELD, R.string.__pages__47__blank__, R.string.__pages__47__blank__, true);

    /**
     * The unit is chosen from the current org at call time, so titles built under different orgs
     * can differ. The cast fails unless applicationContext is the application class. A title with
     * no {0} comes back unchanged.
     */
    fun title(context: Context): String =
        context.getString(stringResource).replace(
        "{0}",
        context.getString(
            if (UnitOfMeasureUtils.isMetric((context.applicationContext as MyOperationApplication).currentOrg))
                metricUomStringResource
            else
                uomStringResource
        )
    )
}
