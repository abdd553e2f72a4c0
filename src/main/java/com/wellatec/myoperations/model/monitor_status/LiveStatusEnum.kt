/*
 * Two-state result shared by FieldOpLiveStatus and its view model's mediator.
 */
package com.wellatec.myoperations.model.monitor_status

enum class LiveStatusEnum {
    NOT_ACTIVE, ACTIVE;
}
