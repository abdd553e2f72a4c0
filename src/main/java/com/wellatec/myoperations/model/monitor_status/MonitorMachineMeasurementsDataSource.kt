/*
 * Keeps the latest measurements per machine, keyed by the machine's vin: each update writes into
 * the existing map, replacing any earlier entry for that vin, and posts the same map instance; a
 * null measurement changes nothing.
 */
package com.wellatec.myoperations.model.monitor_status

import androidx.lifecycle.MutableLiveData
import com.wellatec.myoperations.data.pojo.MonitorMeasurements

class MonitorMachineMeasurementsDataSource {
    val monitorMachineMeasurementsLiveData =
        MutableLiveData<MutableMap<String, MonitorMeasurements>>(mutableMapOf())

    fun updateMonitorMachineMeasurement(measurements: MonitorMeasurements?) {
        val currentData = monitorMachineMeasurementsLiveData
        currentData.value?.let {
            measurements?.let { measurements ->
                measurements.machine.vin.let { machineIdentifier ->
                    it[machineIdentifier] = measurements
                    currentData.postValue(it)
                }
            }
        }
    }
}
