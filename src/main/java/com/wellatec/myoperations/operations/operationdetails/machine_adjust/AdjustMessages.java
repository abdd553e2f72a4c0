/*
 * Turns adjustment results into English messages and sends adjustment values and results to
 * analytics. getFailureMessage reads the state of a SetPointValueSummary, and for a failed state
 * it looks up the reason in the static FAILURE_MESSAGES table. The two send methods each build or
 * take Bundles and pass them to AnalyticsHelper.logEvent under the event name they are given. All
 * members are static, so callers share one table and no instance state exists.
 */
package com.wellatec.myoperations.operations.operationdetails.machine_adjust;

import android.os.Bundle;

import com.wellatec.myoperations.apiservices.pojos.SetPointAdjustFailureReason;
import com.wellatec.myoperations.apiservices.pojos.SetPointValueSummary;
import com.wellatec.myoperations.apiservices.pojos.SetPointValueSummaryState;

import java.util.ArrayList;
import java.util.HashMap;

import app.handlers.AnalyticsHelper;

public final class AdjustMessages {

    /**
     * Holds English text for eight failure reasons, filled once by the static block below.
     * FM_OPERATOR_MAKING_ADJUSTMENT and FM_ANOTHER_ADJUSTMENT_IN_QUEUE map to the same string, so
     * callers cannot tell those two reasons apart from the message alone.
     */
    public static final HashMap<SetPointAdjustFailureReason, String> FAILURE_MESSAGES = new
            HashMap<>();

    static {
        FAILURE_MESSAGES.put(SetPointAdjustFailureReason.FM_SAFETY_CONDITIONS_NO_LONGER_MET,
                "Remote Adjust Conditions Not Met");
        FAILURE_MESSAGES.put(SetPointAdjustFailureReason.FM_WHEEL_SPEED_TOO_SLOW,
                "Wheel Speed too Slow");
        FAILURE_MESSAGES.put(SetPointAdjustFailureReason.FM_OPERATOR_NOT_PRESENT,
                "Operator Not Present");
        FAILURE_MESSAGES.put(SetPointAdjustFailureReason.FM_MACHINE_NOT_HARVESTING,
                "Machine Not Harvesting");
        FAILURE_MESSAGES.put(SetPointAdjustFailureReason.FM_OPERATOR_MAKING_ADJUSTMENT,
                "MACHINE_ADJUSTMENT_IN_PROGRESS");
        FAILURE_MESSAGES.put(SetPointAdjustFailureReason.FM_ANOTHER_ADJUSTMENT_IN_QUEUE,
                "MACHINE_ADJUSTMENT_IN_PROGRESS");
        FAILURE_MESSAGES.put(SetPointAdjustFailureReason.FM_VALUE_OUT_OF_RANGE,
                "Value Entered Out of Range");
        FAILURE_MESSAGES.put(SetPointAdjustFailureReason.FM_OPERATOR_REJECTED,
                "Operator Rejected");
    }

    /**
     * Picks text by state: a null summary or state gives "Unknown Error", COMPLETED_FAILURE gives
     * the mapped reason text, COMPLETED_TIMEOUT gives "Adjustment Timed Out", and any other state
     * falls back to "Unknown Error".
     */
    public static String getFailureMessage(final SetPointValueSummary setPointValueSummary) {
        if (setPointValueSummary == null || setPointValueSummary.getState() == null) {
            return "Unknown Error";
        }

        if (setPointValueSummary.getState().equals(SetPointValueSummaryState.COMPLETED_FAILURE)) {
            // HashMap.get returns null for a reason that was never put in the table, including a
            // null reason, so the caller can receive null on this path instead of "Unknown Error".
            final String message = FAILURE_MESSAGES.get(setPointValueSummary.getFailureReason());
            return message;
        } else if (setPointValueSummary.getState().equals(SetPointValueSummaryState
                .COMPLETED_TIMEOUT)) {
            return "Adjustment Timed Out";
        } else {
            return "Unknown Error";
        }
    }

    /**
     * Analytics reporting for AdjustSettings.
     */
    public static void sendSettingValues(AnalyticsHelper analyticsHelper, String eventName, double currentValue, int requestedValue) {
        // requestedValue is an int but is stored with putDouble, so a request of 40 is logged as
        // 40.0 under "requested_value", next to the double "current_value".
        Bundle metricsParams = new Bundle();
        metricsParams.putDouble("current_value", currentValue);
        metricsParams.putDouble("requested_value", requestedValue);
        analyticsHelper.logEvent(metricsParams, eventName);
    }

    public static void sendResultBundles(AnalyticsHelper analyticsHelper, String event, java.util.List<Bundle> resultBundles) {
        // With no helper, nothing is logged and the bundles are ignored; otherwise each bundle
        // becomes its own event, so three bundles produce three events with the same name.
        if (analyticsHelper != null) {
            for (Bundle result : resultBundles) {
                analyticsHelper.logEvent(result, event);
            }
        }
    }
}
