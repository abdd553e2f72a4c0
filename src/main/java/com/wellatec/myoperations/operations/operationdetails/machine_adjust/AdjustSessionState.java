/*
 * Holds one machine adjustment session as Serializable fields: the adjust request, machine
 * identity, last update time, the latest setting values and the server's session list.
 * isSessionComplete decides completion from the first session's summary state alone. Other classes
 * read and write the public fields directly; AdjustSettingsObserver stores fresh setting values
 * here.
 */
package com.wellatec.myoperations.operations.operationdetails.machine_adjust;

import com.wellatec.myoperations.apiservices.pojos.SetPointAdjust;
import com.wellatec.myoperations.apiservices.pojos.SetPointAdjustSession;
import com.wellatec.myoperations.apiservices.pojos.SetPointAdjustSessionSummaryState;

import java.io.Serializable;
import java.util.List;

import operationdetails2.AdjustSettingValues;

/**
 * Session state that is held in presenter. Contains info related to current
 * session processing.
 */
public final class AdjustSessionState implements Serializable {
    public SetPointAdjust adjust;
    public boolean finished = false;
    public String machineId;
    public String machineName;
    public String lastUpdateTime;
    public AdjustSettingValues settingValues;
    /**
     * Only the element at index 0 is read by isSessionComplete; later sessions in the list do not
     * affect completion.
     */
    public List<SetPointAdjustSession> sessions;

    /**
     * Returns true when the first session reports any of the four COMPLETED_* states (success,
     * with failure, failure, timeout). A null or empty list, or any other state, gives false.
     */
    public final boolean isSessionComplete() {
        if (sessions != null && !sessions.isEmpty()) {
            final SetPointAdjustSessionSummaryState sessionState = sessions.get(0).getSummary()
                    .getSessionState();
            if (sessionState.equals(SetPointAdjustSessionSummaryState.COMPLETED_SUCCESS)
                    || sessionState.equals(SetPointAdjustSessionSummaryState.COMPLETED_WITH_FAILURE)
                    || sessionState.equals(SetPointAdjustSessionSummaryState.COMPLETED_FAILURE)
                    || sessionState.equals(SetPointAdjustSessionSummaryState.COMPLETED_TIMEOUT)) {
                return true;
            }
        }
        return false;
    }
}
