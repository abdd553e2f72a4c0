/*
 * Screen for changing five machine set points and sending them, with the display kept in step with
 * a per-machine adjust session. onCreate wires the five AdjustSettingLayout controls, builds the
 * presenter on the shared AdjustCache and observes machine LiveData. When onMachineLoaded is
 * called with the loaded machine, it restores or creates the cached session and sets
 * model-specific ranges. Sending builds a SetPointAdjust from the changed values only, stores it
 * on the current session and starts MachineAdjustSettingsJob. onSessionFailed, onSettingsAvailable
 * and onSettingsUpdated react to later results by redrawing the status and re-enabling input. The
 * presenter's view is this activity, so many steps cast back to it.
 */
package com.wellatec.myoperations.operations.operationdetails.machine_adjust;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;

import app.adjust.AdjustSettingsActivity;
import app.handlers.AnalyticsHelper;
import app.handlers.MyOperationViewModelFactory;
import app.map.SubfieldObserver;
import app.model.MachineEntity;
import app.ui.harvest.RemoteAdjustStepsFragment;

import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.R;
import com.wellatec.myoperations.apiservices.pojos.SetPointAdjust;
import com.wellatec.myoperations.apiservices.pojos.SetPointAdjustSession;
import com.wellatec.myoperations.apiservices.pojos.SetPointAdjustSessionSummaryState;
import com.wellatec.myoperations.apiservices.pojos.SetPointValue;
import com.wellatec.myoperations.customviews.AddSubtractLayout;
import com.wellatec.myoperations.customviews.AdjustSettingLayout;

import mappers.SwitchFunction;

import java.util.ArrayList;
import java.util.List;

import operationdetails2.TagRegistry;

public class MachineAdjustActivity extends AdjustSettingsActivity implements MachineAdjustCallback,
                                                                             View.OnClickListener {
    /**
     * Declared as the interface but assigned a MachineAdjustPresenter in onCreate; the casts to
     * MachineAdjustPresenter throughout this class rely on that.
     */
    public MachineAdjustLifecycleOwner presenter;
    public MachineAdjustViewModel viewModel;
    /**
     * Passed to AdjustSettingsObserver as its index argument.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Each control's addSubtractLayout holds a value and an initialValue. A control counts as
     * changed whenever the two differ, and that test drives both the Send button and what gets
     * sent.
     */
    public AdjustSettingLayout threshingClearance, threshingSpeed,
            cleaningFanSpeed, chaferClearance, sieveClearance;
    public Button sendButton;
    public ImageView helpIcon;
    public ProgressBar progressBar;
    public TextView statusText;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_machine_adjust);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        sendButton = findViewById(R.id.btn_send_adjustments);
        helpIcon = findViewById(R.id.iv_help_icon);

        sendButton.setOnClickListener(this);
        helpIcon.setOnClickListener(this);

        progressBar = findViewById(R.id.progress_bar_send_adjustments);
        statusText = findViewById(R.id.tv_send_adjustments);

        // Threshing clearance gets a fixed range of 0 to 40 in steps of 1. The other controls get
        // their remaining bounds in onMachineLoaded, once the model is known.
        threshingClearance = findViewById(R.id.asl_adjust_threshing_clearance);
        threshingClearance.setAdjustStepSize(1);
        threshingClearance.setAdjustMinValue(0);
        threshingClearance.setAdjustMaxValue(40);
        threshingClearance.setValueChangeListener(valueChangedListener);

        threshingSpeed = findViewById(R.id.asl_adjust_threshing_speed);
        // Speeds move in steps of 10. Their minimum and maximum are set only after the machine
        // loads.
        threshingSpeed.setAdjustStepSize(10);
        threshingSpeed.setValueChangeListener(valueChangedListener);

        cleaningFanSpeed = findViewById(R.id.asl_adjust_cleaning_fan_speed);
        cleaningFanSpeed.setAdjustStepSize(10);
        cleaningFanSpeed.setValueChangeListener(valueChangedListener);

        chaferClearance = findViewById(R.id.asl_adjust_chafer_clearance);
        chaferClearance.setAdjustStepSize(1);
        chaferClearance.setAdjustMinValue(0);
        chaferClearance.setValueChangeListener(valueChangedListener);

        sieveClearance = findViewById(R.id.asl_adjust_sieve_clearance);
        sieveClearance.setAdjustStepSize(1);
        sieveClearance.setAdjustMinValue(0);
        sieveClearance.setValueChangeListener(valueChangedListener);

        viewModel = new ViewModelProvider(this, new MyOperationViewModelFactory(getApplication()))
                .get(MachineAdjustViewModel.class);

        // The machine id is pushed into the errorMessage LiveData, which feeds the switchMap
        // below. A missing extra sets it to null.
        String machineId = getIntent().getStringExtra("machineId");
        viewModel.errorMessage.setValue(machineId);
        // AdjustCache.instance is a static shared across activity instances. It is created lazily
        // here so that an existing cache and its sessions are reused, and it must exist before the
        // presenter is built.
        if (AdjustCache.instance == null) {
            AdjustCache.instance = new AdjustCache(0);
        }
        presenter = new MachineAdjustPresenter(this, AdjustCache.instance);

        // Each new id posted to errorMessage switches the observed source to the LiveData that
        // SwitchFunction returns for that id.
        final LiveData<MachineEntity> machine =
                Transformations.switchMap(viewModel.errorMessage, id -> (LiveData<MachineEntity>) new SwitchFunction(viewModel, 5).apply(id));

        machine.observe(this, new SubfieldObserver(this, machine, 1));

        // Measurement observing starts only when a VIN was passed in the intent.
        String vin = getIntent().getStringExtra("machineVin");
        if (null != vin) {
            ((MyOperationApplication) getApplication())
                    .monitorMachineMeasurementsDataSource
                    .getMonitorMachineMeasurementsLiveData()
                    .observe(this, new AdjustSettingsObserver(this, vin, DEFAULT_INDEX));
        }
    }

    /**
     * Runs on every step of any control. It enables Send only while at least one control differs
     * from its initial value, and hides all status icons because they describe the last send, not
     * the edited values. Example: moving threshing speed from 700 to 710 enables Send, and
     * stepping back to 700 disables it again if nothing else changed.
     */
    public final AddSubtractLayout.ValueChangedListener valueChangedListener =
            new AddSubtractLayout.ValueChangedListener() {
        @Override
        public void onValueChanged() {
        // The presenter's view is this same activity, so presenter must already be assigned when a
        // value changes.
        MachineAdjustActivity view = (MachineAdjustActivity) ((MachineAdjustPresenter) presenter).view;

        boolean enabled = view.threshingClearance.addSubtractLayout.value
                        != view.threshingClearance.addSubtractLayout.initialValue ||
                view.threshingSpeed.addSubtractLayout.value
                        != view.threshingSpeed.addSubtractLayout.initialValue ||
                view.cleaningFanSpeed.addSubtractLayout.value
                        != view.cleaningFanSpeed.addSubtractLayout.initialValue ||
                view.chaferClearance.addSubtractLayout.value
                        != view.chaferClearance.addSubtractLayout.initialValue ||
                view.sieveClearance.addSubtractLayout.value
                        != view.sieveClearance.addSubtractLayout.initialValue;

        view.sendButton.setEnabled(enabled);

        threshingClearance.addSubtractLayout.statusImage.setVisibility(View.GONE);
        threshingSpeed.addSubtractLayout.statusImage.setVisibility(View.GONE);
        cleaningFanSpeed.addSubtractLayout.statusImage.setVisibility(View.GONE);
        chaferClearance.addSubtractLayout.statusImage.setVisibility(View.GONE);
        sieveClearance.addSubtractLayout.statusImage.setVisibility(View.GONE);
         }
    };

    /**
     * Static, taking the activity explicitly. It shows the name and gives the presenter its
     * machine, then restores the cache entry as follows. An unfinished, complete session reapplies
     * the requested values and its first summary. An unfinished, incomplete session reapplies the
     * requested values, then either replays the first session's state or, when only a pending
     * adjust exists, shows the sending state. A missing or finished session is replaced with a
     * fresh one.
     */
    public static void onMachineLoaded(MachineAdjustActivity activity, LiveData data, MachineEntity machine) {
        ((TextView) activity.findViewById(R.id.tv_machine_name)).setText(machine.getName());
        MachineAdjustPresenter presenter = (MachineAdjustPresenter) activity.presenter;
        // Must come before getCurrentSession, createSession or applyRequestedValues, since each of
        // them reads presenter.machine.
        presenter.machine = machine;
        String machineId = machine.getServerId();
        AdjustSessionState session = presenter.store.cache.get(machineId);
        if (session != null && !session.finished) {
            if (session.isSessionComplete()) {
                presenter.applyRequestedValues();
                // getCurrentSession returns the same cache entry as session here, because machine
                // was just set to this machine.
                presenter.applySessionSummary(presenter.getCurrentSession().sessions.get(0));
            } else {
                presenter.applyRequestedValues();
                List<SetPointAdjustSession> sessions = session.sessions;
                if (sessions != null && !sessions.isEmpty()) {
                    presenter.handleSessionState(session.sessions.get(0).getSummary().getSessionState());
                } else if (session.adjust != null) {
                    MachineAdjustActivity view = (MachineAdjustActivity) presenter.view;
                    view.statusText.setText(R.string.SENDING_ADJUSTMENTS);
                    view.setInputsEnabled(false);
                    view.showSendingState();
                }
            }
        } else {
            presenter.createSession();
        }
        // the X9 1000 and X9 1100 use their own adjustment ranges
        if (!"x9 1000".equalsIgnoreCase(machine.getModelName()) && !"x9 1100".equalsIgnoreCase(machine.getModelName())) {
            activity.cleaningFanSpeed.setAdjustMinValue(620);
            activity.cleaningFanSpeed.setAdjustMaxValue(1350);
            activity.threshingSpeed.setAdjustMinValue(250);
            activity.threshingSpeed.setAdjustMaxValue(1000);
            activity.sieveClearance.setAdjustMaxValue(25);
            activity.chaferClearance.setAdjustMaxValue(25);
        } else {
            activity.cleaningFanSpeed.setAdjustMinValue(570);
            activity.cleaningFanSpeed.setAdjustMaxValue(1430);
            activity.threshingSpeed.setAdjustMinValue(300);
            activity.threshingSpeed.setAdjustMaxValue(1300);
            activity.sieveClearance.setAdjustMaxValue(29);
            activity.chaferClearance.setAdjustMaxValue(41);
        }
        // Removes this activity's observers from the machine LiveData, so later emissions do not
        // rerun the session restore and range setup.
        data.removeObservers(activity);
    }

    /**
     * Acts only while the screen is at least STARTED and only for the presenter's current machine.
     * It assumes presenter.machine is already set.
     */
    @Override
    public final void onSessionFailed(SetPointAdjustSessionSummaryState state, String machineId) {
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
           MachineAdjustPresenter presenter = (MachineAdjustPresenter) this.presenter;
            if (presenter.machine.getServerId().equals(machineId)) {
                presenter.handleSessionState(state);
            }
        }
    }

    /**
     * Calls the superclass first. Then, if the screen is started and the id matches, it marks
     * every pending set point with showStatus(false) and returns the controls to their idle,
     * editable state.
     */
    @Override
    public final void onSettingsAvailable(final ArrayList<AdjustSettingError> errorSettings,
                                long lastUpdateTime,
                                final String machineName,
                                final String machineId) {
        super.onSettingsAvailable(errorSettings, lastUpdateTime, machineName, machineId);

        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            MachineAdjustPresenter presenter = (MachineAdjustPresenter) this.presenter;
            if (presenter.machine.getServerId().equals(machineId)) {
                if (null != presenter.getCurrentSession().adjust) {
                    for (SetPointValue setPointValue : presenter.getCurrentSession().adjust
                            .getSetPointValues()) {
                        String dataId = String.valueOf(setPointValue.getDomainTag());
                        presenter.updateSettingStatus(presenter.tagLookup.findByTag(dataId),
                                false);
                    }
                }
                MachineAdjustActivity view = (MachineAdjustActivity) presenter.view;
                view.sendButton.setVisibility(View.VISIBLE);
                view.helpIcon.setVisibility(View.VISIBLE);
                view.progressBar.setVisibility(View.GONE);
                view.statusText.setVisibility(View.GONE);
                view.setInputsEnabled(true);
            }
        }
    }

    /**
     * Update errors get exactly the same handling as fetch errors.
     */
    @Override
    public final void onSettingsUpdated(ArrayList<AdjustSettingError> errorSettings,
                                    long lastUpdateTime,
                                    String machineName,
                                    String machineId) {
        onSettingsAvailable(errorSettings, lastUpdateTime, machineName, machineId);
    }

    public final void setInputsEnabled(boolean enabled) {
        threshingClearance.setButtonsEnabled(enabled);
        threshingSpeed.setButtonsEnabled(enabled);
        cleaningFanSpeed.setButtonsEnabled(enabled);
        chaferClearance.setButtonsEnabled(enabled);
        sieveClearance.setButtonsEnabled(enabled);
    }

    public final AnalyticsHelper getAnalytics() {
        return ((MyOperationApplication) getApplicationContext()).analyticsManager;
    }

    /**
     * Swaps the Send button and help icon for the progress bar and status text. Callers set the
     * status text separately.
     */
    public final void showSendingState() {
        sendButton.setVisibility(View.GONE);
        helpIcon.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_send_adjustments) {
            // Clears the previous result icons before a new send.
            threshingClearance.addSubtractLayout.statusImage.setVisibility(View.GONE);
            threshingSpeed.addSubtractLayout.statusImage.setVisibility(View.GONE);
            cleaningFanSpeed.addSubtractLayout.statusImage.setVisibility(View.GONE);
            chaferClearance.addSubtractLayout.statusImage.setVisibility(View.GONE);
            sieveClearance.addSubtractLayout.statusImage.setVisibility(View.GONE);
            getAnalytics().logEvent(null, "adjust_send_adjust_button_tapped");
            // Logs the initial and adjusted values of all five controls, whether or not they
            // changed.
            AdjustMessages.sendSettingValues(getAnalytics(), "adjust_setting_changed_515",
                    cleaningFanSpeed.getInitialValue(), cleaningFanSpeed.getAdjustValue());
            AdjustMessages.sendSettingValues(getAnalytics(), "adjust_setting_changed_518",
                    threshingSpeed.getInitialValue(), threshingSpeed.getAdjustValue());
            AdjustMessages.sendSettingValues(getAnalytics(), "adjust_setting_changed_521",
                    threshingClearance.getInitialValue(), threshingClearance.getAdjustValue());
            AdjustMessages.sendSettingValues(getAnalytics(), "adjust_setting_changed_524",
                    chaferClearance.getInitialValue(), chaferClearance.getAdjustValue());
            AdjustMessages.sendSettingValues(getAnalytics(), "adjust_setting_changed_527",
                    sieveClearance.getInitialValue(), sieveClearance.getAdjustValue());

            MachineAdjustPresenter presenter = (MachineAdjustPresenter) this.presenter;
            AdjustSessionState currentSession = presenter.getCurrentSession();
            // Starts a new session when none is cached or the cached one is complete, so the
            // adjust below is stored on a fresh session rather than a completed one.
            if (null == currentSession || currentSession.isSessionComplete()) {
                presenter.createSession();
            }

            MachineAdjustActivity activity = (MachineAdjustActivity) presenter.view;

            activity.setInputsEnabled(false);
            activity.showSendingState();
            activity.statusText.setText(R.string.SENDING_ADJUSTMENTS);
            SetPointAdjust adjust = new SetPointAdjust();
            adjust.setMachineVin(presenter.machine.getVin());
            // Only changed controls are sent. Example: moving sieve clearance from 12 to 14 and
            // nothing else produces a single value of 14 mm under the sieve position tag.
            ArrayList<SetPointValue> setPointValues = new ArrayList<>();
            if (activity.threshingClearance.addSubtractLayout.value
                    != activity.threshingClearance.addSubtractLayout.initialValue) {
                Integer id = Integer.valueOf(TagRegistry.MachineTag.THRESHING_CLEARANCE_TARGET_TAG.tag());
                setPointValues.add(MachineAdjustPresenter.createSetPointValue(
                        activity.threshingClearance.getAdjustValue(), "mm", id));
            }
            if (activity.threshingSpeed.addSubtractLayout.value
                    != activity.threshingSpeed.addSubtractLayout.initialValue) {
                Integer id = Integer.valueOf(TagRegistry.MachineTag.THRESHING_SPEED_TARGET_TAG.tag());
                setPointValues.add(MachineAdjustPresenter.createSetPointValue(
                        activity.threshingSpeed.getAdjustValue(), "RPM", id));
            }
            if (activity.cleaningFanSpeed.addSubtractLayout.value
                    != activity.cleaningFanSpeed.addSubtractLayout.initialValue) {
                Integer id = Integer.valueOf(TagRegistry.MachineTag.FAN_SPEED_TARGET_TAG.tag());
                setPointValues.add(MachineAdjustPresenter.createSetPointValue(
                        activity.cleaningFanSpeed.getAdjustValue(), "RPM", id));
            }
            if (activity.chaferClearance.addSubtractLayout.value
                    != activity.chaferClearance.addSubtractLayout.initialValue) {
                Integer id = Integer.valueOf(TagRegistry.MachineTag.CHAFFER_POSITION_TARGET_TAG.tag());
                setPointValues.add(MachineAdjustPresenter.createSetPointValue(
                        activity.chaferClearance.getAdjustValue(), "mm", id));
            }
            if (activity.sieveClearance.addSubtractLayout.value
                    != activity.sieveClearance.addSubtractLayout.initialValue) {
                Integer id = Integer.valueOf(TagRegistry.MachineTag.SIEVE_POSITION_TARGET_TAG.tag());
                setPointValues.add(MachineAdjustPresenter.createSetPointValue(
                        activity.sieveClearance.getAdjustValue(), "mm", id));
            }
            adjust.setSetPointValues(setPointValues);
            // Storing the adjust on the cached session lets onMachineLoaded show the sending state
            // if the screen is rebuilt before results arrive.
            presenter.getCurrentSession().adjust = adjust;
            MachineEntity machine = presenter.machine;
            // The job is started as a service with the machine id and, when known, the VIN.
            Intent intent = new Intent(activity, MachineAdjustSettingsJob.class);
            intent.putExtra("machineId", machine.getServerId());
            String vin = machine.getVin();
            if (vin != null) {
                intent.putExtra("machineVin", vin);
            }
            activity.startService(intent);
        } else if (view.getId() == R.id.iv_help_icon) {
            // The help icon opens the remote-adjust steps dialog.
            new RemoteAdjustStepsFragment().show(getSupportFragmentManager(), null);
        }
    }
}
