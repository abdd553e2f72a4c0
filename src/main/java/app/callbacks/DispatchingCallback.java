package app.callbacks;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import bindings.AdjustSettingsTask;

import app.calendar.CalendarDay;

import com.wellatec.mlt.LocationSettingsHelper;
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationSummaryFragment;
import com.wellatec.myoperations.inline_creation.tank_mix.bundle.LorneTroCreationSolutionRateBundle;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.chip.ChipGroup;

import crashreports.QueuedReport;

import app.model.ChemicalEntity;
import app.model.MachineEntity;

import functions.UnaryFunction;

import app.dispatch4.ItemActionListener;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import logging.AppLogger;

import app.map.MapFragmentBase;

import predicates.Predicate2;

import requests.RequestKey;

import scheduling.WorkRescheduler;

import app.plan.send.PlanMachineListFragment;
import app.plan.send.SendToGen4ViewModel;

import storage.LocalRecordStore;

import sync.SyncGuard;

import app.fenridor.LorneTroRateViewModel;

import app.ixlelia.CreateWorkFragment;
import app.ixlelia.RateEntryViewModel;

/**
 * One object serves many callback interfaces; target must be the type each method casts to, and
 * tag matters only in onResult.
 */
public final class DispatchingCallback implements Predicate2, OnFailureListener, ItemActionListener, ChipGroup.OnCheckedChangeListener, GoogleMap.OnCameraIdleListener, OnSuccessListener, SyncGuard.Section, LocalRecordStore.RecordListener, Continuation {
    public final int tag;
    public final Object target;

    public DispatchingCallback(Object target, int tag) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final boolean test(Object obj) {
        // Calendar.equals compares the time and the calendar settings such as time zone, so equal
        // dates in different zones do not match.
        Calendar calendar = (Calendar) this.target;
        return ((CalendarDay) obj).calendar.equals(calendar);
    }

    @Override
    public final void onResult(Object obj) {
        // The tag chosen at construction selects which callback body runs.
        switch (this.tag) {
            case 2:
                LorneTroCreationSummaryFragment lorneTroCreationSummaryFragment = (LorneTroCreationSummaryFragment) this.target;
                LorneTroCreationSolutionRateBundle lorneTroCreationSolutionRateBundle = (LorneTroCreationSolutionRateBundle) obj;
                ChemicalEntity chemicalEntity = lorneTroCreationSolutionRateBundle.getChemicalEntity();
                // Without a chemical entity, the selection is left alone.
                if (chemicalEntity != null) {
                    LorneTroRateViewModel viewModel = lorneTroCreationSummaryFragment.viewModel;
                    String serverId = chemicalEntity.getServerId();
                    MutableLiveData<Set<String>> selectedChemicalIds = viewModel.selectedChemicalIds;
                    Set<String> value2 = selectedChemicalIds.getValue();
                    if (value2 != null) {
                        value2.remove(serverId);
                    }
                    // The set is changed in place, so setValue re-emits the same instance to
                    // notify observers, even when it was null.
                    selectedChemicalIds.setValue(value2);
                    return;
                }
                return;
            // Every tag other than 2 toggles the machine in or out of the selected list.
            default:
                PlanMachineListFragment planMachineListFragment = (PlanMachineListFragment) this.target;
                MachineEntity machineEntity = (MachineEntity) obj;
                SendToGen4ViewModel sendToGen4ViewModel = planMachineListFragment.sendToGen4ViewModel;
                MutableLiveData<List<MachineEntity>> selectedMachines = sendToGen4ViewModel.selectedMachines;
                List<MachineEntity> value = selectedMachines.getValue();
                // With no list yet, nothing is toggled and observers are not notified.
                if (value != null) {
                    if (value.contains(machineEntity)) {
                        value.remove(machineEntity);
                    } else {
                        value.add(machineEntity);
                    }
                    selectedMachines.setValue(value);
                    return;
                }
                return;
        }
    }

    @Override
    public final Object then(Task task) {
        // A failed enqueue is logged and reported as FALSE instead of rethrowing the task's
        // exception.
        if (!task.isSuccessful()) {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
            return Boolean.FALSE;
        }
        QueuedReport report = (QueuedReport) task.getResult();
        AppLogger appLogger = AppLogger.DEFAULT;
        appLogger.debug("Crashlytics report successfully enqueued to DataTransport: " + report.getReportId());
        File file = report.getReportFile();
        // The report file is removed only after a successful enqueue; a failed delete only warns,
        // and the result is still TRUE.
        if (file.delete()) {
            appLogger.debug("Deleted report file: " + file.getPath());
        } else {
            appLogger.warn("Crashlytics could not delete report file: " + file.getPath(), null);
        }
        return Boolean.TRUE;
    }

    @Override
    public final void onFailure(Exception exception) {
        // target must be an Activity.
        LocationSettingsHelper.onActivitySettingsFailure((Activity) this.target, exception);
    }

    @Override
    public final void onCameraIdle() {
        MapFragmentBase mapFragmentBase = (MapFragmentBase) this.target;
        mapFragmentBase.handleCameraIdle();
    }

    @Override
    public final void onSuccess(Object obj) {
        UnaryFunction function = (UnaryFunction) this.target;
        function.invoke(obj);
    }

    @Override
    public final void onCheckedChanged(ChipGroup chipGroup, int i) {
        CreateWorkFragment createWorkFragment = (CreateWorkFragment) this.target;
        RateEntryViewModel viewModel = createWorkFragment.getViewModel();
        // i is used as an index into unitDefaults, which must hold a list or this throws; an
        // out-of-range i skips selection but still updates visibility.
        if (i >= 0 && i < ((List) viewModel.unitDefaults.getValue()).size()) {
            String str = (String) ((List) viewModel.unitDefaults.getValue()).get(i);
            viewModel.equipmentType = str;
            viewModel.equipmentLive.setValue(str);
            // Changing equipment clears the chosen unit.
            viewModel.selectUnit(null);
        }
        AdjustSettingsTask binding = createWorkFragment.binding;
        // 0 is View.VISIBLE and 8 is View.GONE, so the option view shows only for index 0.
        int visibility = i == 0 ? 0 : 8;
        binding.optionView.setVisibility(visibility);
        AdjustSettingsTask binding2 = createWorkFragment.binding;
        AdjustSettingsTask binding3 = createWorkFragment.binding;
        // The companion view always mirrors the option view's visibility.
        binding2.optionCompanionView.setVisibility(binding3.optionView.getVisibility());
    }

    @Override
    public final Object execute() {
        WorkRescheduler workRescheduler = (WorkRescheduler) this.target;
        // Every active key is handed back to the scheduler.
        for (RequestKey requestKey : workRescheduler.store.loadActiveKeys()) {
            workRescheduler.scheduler.schedule(requestKey, 1);
        }
        return null;
    }

    @Override
    public final Object apply(Object obj) {
        LocalRecordStore localRecordStore = (LocalRecordStore) this.target;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        // Dropped-event rows are deleted first, then the last metrics upload time is stamped with
        // the store's clock.
        database.compileStatement("DELETE FROM log_event_dropped").execute();
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + localRecordStore.clock.getTime()).execute();
        return null;
    }
}
