/*
 * Keeps the machine adjust screen and the cached per-machine session in step. The presenter holds
 * the loaded machine and reads and writes the shared AdjustCache keyed by the machine's server id,
 * so machine must be set before sessions are created or read. handleSessionState turns a server
 * session state into a screen state: it either shows a waiting or applying message, or applies the
 * first session's summary. applySessionSummary marks each set point's result, adopts successful
 * values as the new initial values and starts a fresh session. applyRequestedValues puts the
 * values of a pending request back onto the controls.
 */
package com.wellatec.myoperations.operations.operationdetails.machine_adjust;

import android.view.View;

import app.model.MachineEntity;

import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.R;
import com.wellatec.myoperations.apiservices.pojos.SetPointAdjustSession;
import com.wellatec.myoperations.apiservices.pojos.SetPointAdjustSessionSummaryState;
import com.wellatec.myoperations.apiservices.pojos.SetPointValue;
import com.wellatec.myoperations.apiservices.pojos.SetPointValueSummary;
import com.wellatec.myoperations.apiservices.pojos.SetPointValueSummaryState;

import operationdetails2.TagRegistry;
import operationdetails2.TagRegistry.MachineTag;

class MachineAdjustPresenter implements MachineAdjustLifecycleOwner {
    public final MachineAdjustCallback view;
    public final AdjustCache store;
    public final TagRegistry tagLookup;
    /**
     * Null until onMachineLoaded assigns it.
     */
    public MachineEntity machine;

    public MachineAdjustPresenter(MachineAdjustCallback view, AdjustCache store) {
        this.view = view;
        this.store = store;
        tagLookup = new TagRegistry();
    }

    /** The presenter lives as long as its activity, so it shares the activity's lifecycle. */
    @Override
    public androidx.lifecycle.Lifecycle getLifecycle() {
        return ((MachineAdjustActivity) view).getLifecycle();
    }

    /**
     * Expects the session to carry a summary. Example: a fan speed entry with COMPLETED_SUCCESS
     * and value 1200 shows success and makes 1200 the fan control's initial value, so Send stays
     * off until that control changes again.
     */
    public final void applySessionSummary(SetPointAdjustSession session) {
        for (SetPointValueSummary summary : session.getSummary().getSetPointValueSummaries()) {
            String tag = String.valueOf(summary.getSetPointValue().getDomainTag());
            MachineTag tagReference = tagLookup.findByTag(tag);
            boolean sessionSuccess = summary.getState().equals(
                    SetPointValueSummaryState.COMPLETED_SUCCESS);
            updateSettingStatus(tagReference, sessionSuccess);
            if (sessionSuccess) {
                double newValue = summary.getSetPointValue().getValue();
                switch (tagReference) {
                    case THRESHING_CLEARANCE_TARGET_TAG:
                        ((MachineAdjustActivity) view).threshingClearance.applyInitialValue(newValue);
                        break;
                    case CHAFFER_POSITION_TARGET_TAG:
                        ((MachineAdjustActivity) view).chaferClearance.applyInitialValue(newValue);
                        break;
                    case SIEVE_POSITION_TARGET_TAG:
                        ((MachineAdjustActivity) view).sieveClearance.applyInitialValue(newValue);
                        break;
                    case THRESHING_SPEED_TARGET_TAG:
                        ((MachineAdjustActivity) view).threshingSpeed.applyInitialValue(newValue);
                        break;
                    case FAN_SPEED_TARGET_TAG:
                        ((MachineAdjustActivity) view).cleaningFanSpeed.applyInitialValue(newValue);
                        break;
                }
            }
        }
        MachineAdjustActivity activity = (MachineAdjustActivity) view;
        activity.sendButton.setVisibility(View.VISIBLE);
        activity.helpIcon.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);
        activity.statusText.setVisibility(View.GONE);

        // After a result, Send stays disabled until the user edits a control again.
        activity.sendButton.setEnabled(false);
        activity.setInputsEnabled(true);
        // Replacing the cache entry with a fresh session means the summarized session is not
        // replayed the next time the machine loads.
        createSession();
    }

    /**
     * Overwrites any cached state for this machine with an empty one.
     */
    public final void createSession() {
        AdjustSessionState state = new AdjustSessionState();
        state.machineId = machine.getServerId();
        state.machineName = machine.getName();
        ((MyOperationApplication) ((MachineAdjustActivity) this.view).getApplicationContext())
                .getCurrentOrg().getId();
        String key = machine.getServerId();
        store.cache.put(key, state);
    }

    /**
     * Returns null when no machine is loaded or nothing is cached for it.
     */
    public final AdjustSessionState getCurrentSession() {
        AdjustSessionState result = null;
        if (machine != null) {
            String machineId = machine.getServerId();
            result = store.cache.get(machineId);
        }
        return result;
    }

    public final void updateSettingStatus(MachineTag tagReference, boolean sessionSuccess) {
        switch (tagReference) {
            case THRESHING_CLEARANCE_TARGET_TAG:
                ((MachineAdjustActivity) view).threshingClearance.showStatus(sessionSuccess);
                break;
            case CHAFFER_POSITION_TARGET_TAG:
                ((MachineAdjustActivity) view).chaferClearance.showStatus(sessionSuccess);
                break;
            case SIEVE_POSITION_TARGET_TAG:
                ((MachineAdjustActivity) view).sieveClearance.showStatus(sessionSuccess);
                break;
            case THRESHING_SPEED_TARGET_TAG:
                ((MachineAdjustActivity) view).threshingSpeed.showStatus(sessionSuccess);
                break;
            case FAN_SPEED_TARGET_TAG:
                ((MachineAdjustActivity) view).cleaningFanSpeed.showStatus(sessionSuccess);
                break;
        }
    }

    /**
     * Example: createSetPointValue(14, "mm", tag) yields a value of 14.0 in mm for that tag.
     */
    public static SetPointValue createSetPointValue(double value, String unit, int domainTag) {
        SetPointValue setPointValue = new SetPointValue();
        setPointValue.setDomainTag(domainTag);
        setPointValue.setValue(value);
        setPointValue.setUnitOfMeasure(unit);
        return setPointValue;
    }

    public final void handleSessionState(SetPointAdjustSessionSummaryState sessionState) {
        // Switches on the enum's declaration position. Positions 1 and 6 show the applying
        // message, 0 shows the waiting-for-operator message, 2 through 5 apply the summary, and
        // any other position changes nothing.
        switch (sessionState.ordinal()) {
            case 1:
            case 6:
                ((MachineAdjustActivity) view).setInputsEnabled(false);
                ((MachineAdjustActivity) view).showSendingState();
                ((MachineAdjustActivity) view).statusText.setText(R.string.APPLYING_ADJUSTMENTS);
                break;
            case 0:
                ((MachineAdjustActivity) view).setInputsEnabled(false);
                ((MachineAdjustActivity) view).showSendingState();
                ((MachineAdjustActivity) view).statusText.setText(R.string.WAITING_OPERATOR_ACCEPT);
                break;
            case 5:
            case 4:
            case 3:
            case 2:
                // Uses the first cached session rather than the state argument, so the current
                // session's list must be non-empty.
                applySessionSummary(getCurrentSession().sessions.get(0));
                break;
            default:
                break;
        }
    }

    public final void applyRequestedValues() {
        if (null != getCurrentSession().adjust) {
            for (SetPointValue setPointValue :
                    getCurrentSession().adjust.getSetPointValues()) {
                String dataId = String.valueOf(setPointValue.getDomainTag());
                MachineTag tagReference = tagLookup.findByTag(dataId);
                // Values are truncated to int for display. Example: 12.7 is shown as 12.
                final int currentValue = (int) setPointValue.getValue();
                switch (tagReference) {
                    case THRESHING_CLEARANCE_TARGET_TAG:
                        ((MachineAdjustActivity) view).threshingClearance.setRequestedValue(currentValue);
                        break;
                    case CHAFFER_POSITION_TARGET_TAG:
                        ((MachineAdjustActivity) view).chaferClearance.setRequestedValue(currentValue);
                        break;
                    case SIEVE_POSITION_TARGET_TAG:
                        ((MachineAdjustActivity) view).sieveClearance.setRequestedValue(currentValue);
                        break;
                    case THRESHING_SPEED_TARGET_TAG:
                        ((MachineAdjustActivity) view).threshingSpeed.setRequestedValue(currentValue);
                        break;
                    case FAN_SPEED_TARGET_TAG:
                        ((MachineAdjustActivity) view).cleaningFanSpeed.setRequestedValue(currentValue);
                        break;
                }
            }
        }
    }
}
