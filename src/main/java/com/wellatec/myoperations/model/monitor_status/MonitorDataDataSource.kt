package com.wellatec.myoperations.model.monitor_status

import androidx.lifecycle.MutableLiveData
import com.wellatec.myoperations.data.pojo.MonitorMeasurements

class MonitorDataDataSource {
    val monitorDataLiveData = MutableLiveData<MutableMap<String, MonitorMeasurements>>(mutableMapOf())

    /**
     * Merges rather than replaces, so machines absent from the input keep their earlier data. The
     * same map is mutated and reposted.
     */
    fun updateMonitorDataBulk(machineIdToData: Map<String, MonitorMeasurements>) {
        // A null LiveData value drops the update.
        val currentData = monitorDataLiveData.value ?: return

        // Update the map with the new data
        currentData.putAll(machineIdToData)

        // Post a single value update to the LiveData
        monitorDataLiveData.postValue(currentData)



    }
}
