/*
 * Holds one source's status: its state, the time it was recorded, which source reported it, and a
 * type tag that Gson maps to the "@type" JSON key; the only constructor requires all four.
 */
package com.wellatec.myoperations.model.monitor_status

import com.google.gson.annotations.SerializedName
import java.time.Instant

class SourceStatus {
    var currentStatus: CurrentStatusEnum

    var timestamp: Instant

    var source: SourceEnum

    @SerializedName("@type")
    var type: String

    constructor(currentStatus: CurrentStatusEnum,
                timestamp: Instant,
                source: SourceEnum,
                type: String) {
        this.currentStatus = currentStatus
        this.timestamp = timestamp
        this.source = source
        this.type = type
    }
}
