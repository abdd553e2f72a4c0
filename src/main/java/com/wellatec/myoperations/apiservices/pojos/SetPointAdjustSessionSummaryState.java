/*
 * Overall session states; beside the shared ones it adds WAITING_FOR_OPERATOR,
 * COMPLETED_WITH_FAILURE and UNKNOWN.
 */
package com.wellatec.myoperations.apiservices.pojos;

public enum SetPointAdjustSessionSummaryState {
    WAITING_FOR_OPERATOR,
    IN_PROGRESS,
    COMPLETED_SUCCESS,
    COMPLETED_WITH_FAILURE,
    COMPLETED_FAILURE,
    COMPLETED_TIMEOUT,
    UNKNOWN
}
