package com.wellatec.myoperations.operations.operationdetails.machine_adjust;

import com.wellatec.myoperations.apiservices.pojos.SetPointAdjustSessionSummaryState;

import java.util.ArrayList;

/**
 * Listener interface for callbacks from Task to Presenter layer
 */
public interface AdjustSettingsListener {

    /**
     * When task has successfully synced with Einstein and retrieved current settings values
     */
    void onSettingsAvailable(final ArrayList<AdjustSettingError> settings,
                             final long lastUpdateTime,
                             final String machineId,
                             final String machineName);

    /**
     * When requested values are accepted and settings are being updated on machine
     */
    void onSettingsUpdated(final ArrayList<AdjustSettingError> settings,
                           final long lastUpdateTime,
                           final String machineName,
                           final String machineId);

    /**
     * When task failed for a certain reason
     */
    void onSessionFailed(final SetPointAdjustSessionSummaryState error,
                         final String machineId);
}
