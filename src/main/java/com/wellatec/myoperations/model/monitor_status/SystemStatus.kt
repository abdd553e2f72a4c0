/*
 * Pairs an overall system status with the per-source statuses and carries a fixed type tag that
 * Jackson annotates as "@type".
 */
package com.wellatec.myoperations.model.monitor_status

import com.fasterxml.jackson.annotation.JsonProperty

class SystemStatus {

    var systemStatus: SystemStatusEnum

    var sources : List<SourceStatus>

    @JsonProperty("@type")
    val type = "SystemStatus"

    constructor(systemStatus: SystemStatusEnum, sources: List<SourceStatus>) {
        this.systemStatus = systemStatus
        this.sources = sources
    }
}
