/*
 * Acts as a LiveData observer whose behavior is chosen by kind. With kind 0 it takes a map of
 * measurements keyed by machine id, converts the entry for its machine into AdjustSettingValues,
 * writes each value and unit into MachineAdjustActivity's setting views, and saves the values in
 * the presenter's current session. With any other kind it sets a MediatorLiveData to whether a
 * PlanTabViewModel is in selection mode or completing. The two Object fields hold different types
 * for each kind and are cast when a change arrives.
 */
package com.wellatec.myoperations.operations.operationdetails.machine_adjust;

import androidx.annotation.Nullable;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.wellatec.myoperations.data.pojo.MonitorMeasurements;

import java.util.Map;
import java.util.Objects;

import app.viewmodel.mapping.PlanTabViewModel;
import operationdetails2.AdjustSettingValues;
import app.monitor.mapping.MonitorMeasurementMapper;

public final class AdjustSettingsObserver implements Observer {

    // Selects which observer this instance acts as
    public final int kind;
    /**
     * For kind 0 this holds a MachineAdjustActivity; for other kinds it holds a MediatorLiveData.
     */
    public final Object activity;
    /**
     * For kind 0 this holds a machine id String; for other kinds it holds a PlanTabViewModel.
     */
    public final Object key;

    public AdjustSettingsObserver(@Nullable Object mutableLiveData, @Nullable Object planTabViewModel, int kind) {
        super();
        this.kind = kind;
        this.activity = mutableLiveData;
        this.key = planTabViewModel;
    }

    @Override
    public final void onChanged(@Nullable final Object machineSettingsMap) {
        switch (kind) {
            case 0: {
                MachineAdjustActivity adjustActivity = (MachineAdjustActivity) this.activity;
                String machineId = (String) this.key;
                Map map = (Map) machineSettingsMap;

                // Updates that are null, or that carry no entry for this machine, are ignored and
                // leave the screen unchanged.
                if (map != null && map.containsKey(machineId)) {
                    MonitorMeasurements settingValues = (MonitorMeasurements) map.get(machineId);
                    AdjustSettingValues values = MonitorMeasurementMapper.toAdjustSettingValues(settingValues);

                    // Each of the five settings gets its value and its unit from the mapped
                    // values.
                    adjustActivity.threshingClearance.setSetting(values.threshingClearance);
                    adjustActivity.threshingClearance.setSettingUOM(values.threshingClearanceUom);
                    adjustActivity.threshingSpeed.setSetting(values.threshingSpeed);
                    adjustActivity.threshingSpeed.setSettingUOM(values.threshingSpeedUom);
                    adjustActivity.cleaningFanSpeed.setSetting(values.fanSpeed);
                    adjustActivity.cleaningFanSpeed.setSettingUOM(values.fanSpeedUom);
                    adjustActivity.chaferClearance.setSetting(values.chaferClearance);
                    adjustActivity.chaferClearance.setSettingUOM(values.chaferClearanceUom);
                    adjustActivity.sieveClearance.setSetting(values.sieveClearance);
                    adjustActivity.sieveClearance.setSettingUOM(values.sieveClearanceUom);
                    // Saves the same values in the current session when there is one, so the
                    // session matches what the screen shows.
                    AdjustSessionState session = ((MachineAdjustPresenter) adjustActivity.presenter).getCurrentSession();
                    if (session != null) {
                        session.settingValues = values;
                    }
                }
                return;
            }
            default: {
                MutableLiveData liveData = (MediatorLiveData) this.activity;
                PlanTabViewModel viewModel = (PlanTabViewModel) this.key;
                // Objects.equals treats a null flag as false, so a null selection-mode flag and a
                // TRUE completing flag give true, and two null flags give false.
                liveData.setValue(Objects.equals(viewModel.isSelectionMode().getValue(), Boolean.TRUE)
                        || Objects.equals(viewModel.isCompleting().getValue(), Boolean.TRUE));
                return;
            }
        }
    }
}
