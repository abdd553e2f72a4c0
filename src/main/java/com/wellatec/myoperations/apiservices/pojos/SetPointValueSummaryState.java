/*
 * Per-value states: one in-progress state and three completed outcomes.
 */
package com.wellatec.myoperations.apiservices.pojos;

public enum SetPointValueSummaryState {
    IN_PROGRESS,
    COMPLETED_SUCCESS,
    COMPLETED_FAILURE,
    COMPLETED_TIMEOUT
}
