package com.wellatec.myoperations.data.pojo

/**
 * Reads specific values out of the instantaneous measurements reported by a machine's monitor.
 */
class MonitorData {
    var instantaneousMeasurements : MonitorDataInstantMeasurements? = null
    var machineId : Int? = null

    // Returns latitude of the monitor object.
    fun latitude() : Double{
        // Falls back to 0.0 when there is no reading. Use measurementValue to tell a missing value
        // from a real zero.
        return measurementValue(repIdLat) ?: 0.0
    }
    // Returns longitude of the monitor object.
    fun longitude() : Double {
        return measurementValue(repIdLng) ?: 0.0
    }

    // Returns heading of the monitor object.
    fun heading() : Double {
        return measurementValue(repIdHead) ?: 0.0
    }

    /**
     * Returns the value of the first measurement whose repId matches. Returns null when none
     * matches or the list is null.
     */
    fun measurementValue(repId: Int) : Double? {
        instantaneousMeasurements?.measurements?.forEach {
            if (it.repId != null && it.repId == repId)
                return it.value
        }
        return null
    }

    companion object {
        // Representation ids of the measurements of interest.
        val repIdLat = 76
        val repIdLng = 77
        val repIdHead = 73
        val repIdFuel = 2124
    }
}
