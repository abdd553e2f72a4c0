/*
 * Lists monitor states, each carrying a string equal to its name.
 */
package com.wellatec.myoperations.model.monitor_status

enum class CurrentStatusEnum(val state: String) {
    STEADY_STATE("STEADY_STATE"),
    CATCHUP("CATCHUP"),
    DOWN("DOWN")
}
