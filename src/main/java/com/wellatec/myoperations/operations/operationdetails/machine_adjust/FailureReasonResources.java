/*
 * Maps an adjustment result to string resource ids for a title and a detail line. The title
 * depends on the summary state and, for COMPLETED_FAILURE, on the failure reason. The detail
 * depends only on the failure reason. Both are static and read nothing but the given summary.
 */
package com.wellatec.myoperations.operations.operationdetails.machine_adjust;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.wellatec.myoperations.R;
import com.wellatec.myoperations.apiservices.pojos.SetPointValueSummary;
import com.wellatec.myoperations.apiservices.pojos.SetPointValueSummaryState;

public final class FailureReasonResources {

    /**
     * A null state gives unknown_error. COMPLETED_FAILURE picks a title by reason, and the two
     * reasons about an adjustment already in progress share one title. COMPLETED_TIMEOUT gives the
     * time-out title, and every other state gives unknown_error.
     */
    @StringRes
    public static int getFailureReasonTitleId(@NonNull final SetPointValueSummary setPointValueSummary) {
        if (setPointValueSummary.getState() == null) {
            return R.string.unknown_error;
        }
        if (setPointValueSummary.getState().equals(SetPointValueSummaryState.COMPLETED_FAILURE)) {
            switch (setPointValueSummary.getFailureReason()) {
                case FM_SAFETY_CONDITIONS_NO_LONGER_MET:
                    return R.string.adjust_failure_reason_title_safety_conditions_no_longer_met;
                case FM_WHEEL_SPEED_TOO_SLOW:
                    return R.string.adjust_failure_reason_title_wheel_speed_too_slow;
                case FM_OPERATOR_NOT_PRESENT:
                    return R.string.adjust_failure_reason_title_operator_not_present;
                case FM_MACHINE_NOT_HARVESTING:
                    return R.string.adjust_failure_reason_title_machine_not_harvesting;
                case FM_OPERATOR_MAKING_ADJUSTMENT:
                case FM_ANOTHER_ADJUSTMENT_IN_QUEUE:
                    return R.string.adjust_failure_reason_title_another_adjustment_in_queue;
                case FM_VALUE_OUT_OF_RANGE:
                    return R.string.adjust_failure_reason_title_value_out_of_range;
                case FM_OPERATOR_REJECTED:
                    return R.string.WDT_OPERATOR_REJECTED;
                default:
                    return R.string.unknown_error;
            }
        } else if (setPointValueSummary.getState().equals(SetPointValueSummaryState.COMPLETED_TIMEOUT)) {
            return R.string.adjust_failure_reason_title_time_out;
        } else {
            return R.string.unknown_error;
        }
    }

    /**
     * The state is not read here, so this is meant for summaries already known to have failed. The
     * four reasons about machine or operator conditions share one "condition changes" detail, the
     * two in-progress reasons share another, and any reason without a case gets the generic
     * detail.
     */
    @StringRes
    public static int getFailureReasonDetailId(@NonNull final SetPointValueSummary setPointValueSummary) {
        switch (setPointValueSummary.getFailureReason()) {
            case FM_SAFETY_CONDITIONS_NO_LONGER_MET:
            case FM_WHEEL_SPEED_TOO_SLOW:
            case FM_OPERATOR_NOT_PRESENT:
            case FM_MACHINE_NOT_HARVESTING:
                return R.string.adjust_failure_reason_detail_condition_changes;
            case FM_OPERATOR_MAKING_ADJUSTMENT:
            case FM_ANOTHER_ADJUSTMENT_IN_QUEUE:
                return R.string.adjust_failure_reason_detail_adjustment_already_submitted;
            case FM_VALUE_OUT_OF_RANGE:
                return R.string.adjust_failure_reason_detail_adjustment_out_of_range;
            case FM_OPERATOR_REJECTED:
                return R.string.adjust_failure_reason_detail_adjustment_rejected;
            default:
                return R.string.adjust_failure_reason_detail_generic;
        }
    }
}
