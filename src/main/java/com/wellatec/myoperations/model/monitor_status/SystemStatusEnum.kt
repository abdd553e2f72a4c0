/*
 * Each constant carries its own name; only WORKING counts as active.
 */
package com.wellatec.myoperations.model.monitor_status

enum class SystemStatusEnum(val systemStatus: String) {

    WORKING("WORKING"),
    IMPAIRED("IMPAIRED"),
    NOT_WORKING("NOT_WORKING")
    ;
}
