/*
 * Starts at NOT_WORKING so observers see an inactive system before any update; updateMonitorStatus
 * posts whatever it receives, including null.
 */
package com.wellatec.myoperations.model.monitor_status

import androidx.lifecycle.MutableLiveData

class MonitorStatusDataSource  {
    val monitorStatusLiveData =
        MutableLiveData<MonitorStatus>(
            MonitorStatus().apply{
            systemStatus = SystemStatusEnum.NOT_WORKING
        })

    fun updateMonitorStatus(status: MonitorStatus?) {
        monitorStatusLiveData.postValue(status)
    }

}
