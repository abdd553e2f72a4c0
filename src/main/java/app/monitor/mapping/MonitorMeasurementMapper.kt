package app.monitor.mapping

import com.wellatec.myoperations.data.pojo.MonitorMeasurements
import com.wellatec.myoperations.data.pojo.chafferPosition
import com.wellatec.myoperations.data.pojo.fanSpeed
import com.wellatec.myoperations.data.pojo.sievePosition
import com.wellatec.myoperations.data.pojo.threshingClearance
import com.wellatec.myoperations.data.pojo.threshingSpeed
import operationdetails2.AdjustSettingValues

object MonitorMeasurementMapper {

    /**
     * Reads the five harvest settings of a machine; a null argument or a missing reading gives
     * null values. Each unit comes from the first group that has one; a setting without one has an
     * empty unit (the settings panel looks each unit up as a string resource key).
     */
    @JvmStatic
    fun toAdjustSettingValues(measurements: MonitorMeasurements?): AdjustSettingValues {
        val m = measurements?.machineMeasurements
        return AdjustSettingValues(
            measurements?.threshingClearance(),
            m?.vrThreshingClearance?.uom ?: m?.vrThreshingClearanceMeasured?.uom ?: "",
            measurements?.threshingSpeed(),
            m?.vrThreshingSpeedMeasured?.uom ?: "",
            measurements?.fanSpeed(),
            m?.vrFanSpeedMeasured?.uom ?: "",
            measurements?.chafferPosition(),
            m?.vrChafferPosition?.uom ?: m?.vrChafferPositionMeasured?.uom ?: "",
            measurements?.sievePosition(),
            m?.vrSievePosition?.uom ?: m?.vrSievePositionMeasured?.uom ?: "",
            measurements?.lastModifiedTimestamp ?: 0L
        )
    }
}
