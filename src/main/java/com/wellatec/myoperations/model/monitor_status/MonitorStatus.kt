/*
 * Holds one system status; FieldOpLiveStatus treats null as not working.
 */
package com.wellatec.myoperations.model.monitor_status

class MonitorStatus {

    var systemStatus: SystemStatusEnum? = null
}
