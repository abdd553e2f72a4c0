/*
 * Binds a settings screen made of paired value and unit text views, plus an adjust button, an info
 * icon, a time-difference view and a capability info view. It wires them to the view model that
 * MachineBaseFragment.onCreate sets up, which runs before onCreateView. A MediatorLiveData merges
 * three sources: the monitored machine, the hasPermission flag and the canAdjust flag. Each source
 * feeds an observer that holds both the mediator and the view model. The fragment then observes
 * the mediator, canAdjust and the monitored machine through adapters tagged 8, 5 and 7.
 */
package app.ui.harvest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.MediatorLiveData;

import com.wellatec.myoperations.R;
import com.wellatec.myoperations.customviews.TimeDifferenceTextView;

import app.adjust.TaggedClickListener;
import app.ui.machines.MenuActionClickListener;
import app.dispatch2.CallbackDispatcher;
import app.dispatch4.CallbackObserver;
import app.dispatch4.ChangeObserver;
import app.mapping2.FragmentUpdateObserver;
import app.mapping2.ValueObserver;
import fieldlist.LiveDataObserver;

/**
 * Connected harvest settings fragment
 */
public class ConnectedHarvestSettingsFragment extends MachineBaseFragment {

    // Default value
    public static final int DEFAULT_VALUE = 0;
    // views
    public TextView sieveClearanceValue, chaferClearanceValue, cleaningFanSpeedValue, threshingSpeedValue, thresholdClearanceValue;
    public TextView sieveClearanceUom, chaferClearanceUom, cleaningFanSpeedUom, threshingSpeedUom, threshingClearanceUom;
    public Button adjustSettingsButton;
    public TimeDifferenceTextView timeDifferenceView;
    public View capabilityInfoView;

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstance) {

        // The base class's returned view is not used, because this fragment inflates its own
        // layout.
        super.onCreateView(inflater, container, savedInstance);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_connected_harvest_settings, container, false);

        View infoButton = view.findViewById(R.id.iv_info_icon);

        // Shared click adapter classes receive this fragment plus a kind number: 6 for the info
        // icon and 2 for the adjust button.
        infoButton.setOnClickListener(new TaggedClickListener(this,6));

        adjustSettingsButton = (Button) view.findViewById(R.id.btn_adjust_settings);

        adjustSettingsButton.setOnClickListener(new MenuActionClickListener(this,2));

        this.thresholdClearanceValue = (TextView) view.findViewById(R.id.tv_threshing_clearance_value);
        this.threshingSpeedValue = (TextView) view.findViewById(R.id.tv_threshing_speed_value);
        this.cleaningFanSpeedValue = (TextView) view.findViewById(R.id.tv_cleaning_fan_speed_value);
        this.chaferClearanceValue = (TextView) view.findViewById(R.id.tv_chafer_clearance_value);
        this.sieveClearanceValue = (TextView) view.findViewById(R.id.tv_sieve_clearance_value);
        this.threshingClearanceUom = (TextView) view.findViewById(R.id.tv_threshing_clearance_uom);
        this.threshingSpeedUom = (TextView) view.findViewById(R.id.tv_threshing_speed_uom);
        this.cleaningFanSpeedUom = (TextView) view.findViewById(R.id.tv_cleaning_fan_speed_uom);
        this.chaferClearanceUom = (TextView) view.findViewById(R.id.tv_chafer_clearance_uom);
        this.sieveClearanceUom = (TextView) view.findViewById(R.id.tv_sieve_clearance_uom);
        this.timeDifferenceView = (TimeDifferenceTextView) view.findViewById(R.id.tv_op_time_difference);
        this.capabilityInfoView = view.findViewById(R.id.capability_info_view);
        // Mediator fed by the monitored machine and both permission sources of the view model.
        DataCollectionMachineViewModel machineViewModel = this.viewModel;
        // A MediatorLiveData listens to its sources only while it has an active observer. These
        // three sources are therefore followed only while the mediator observation below is
        // active.
        MediatorLiveData canMonitorOrAdjust = new MediatorLiveData<>();
        canMonitorOrAdjust.addSource(machineViewModel.getMonitoredMachine(),
                new LiveDataObserver(11, new MachineAdjustAllowedObserver(canMonitorOrAdjust, machineViewModel)));
        canMonitorOrAdjust.addSource(machineViewModel.getHasPermission(),
                new CallbackDispatcher(15, new PermissionAdjustAllowedObserver(canMonitorOrAdjust, machineViewModel)));
        canMonitorOrAdjust.addSource(machineViewModel.getCanAdjust(),
                new CallbackObserver(14, new UserPermissionObserver(canMonitorOrAdjust, machineViewModel)));
        // Observing with the view lifecycle owner removes these observers when the view is
        // destroyed. A recreated view therefore does not stack duplicate observers on the view
        // model, which outlives the view.
        canMonitorOrAdjust.observe(getViewLifecycleOwner(), new FragmentUpdateObserver(this,8));
        viewModel.getCanAdjust().observe(getViewLifecycleOwner(), new ValueObserver(this,5));
        viewModel.getMonitoredMachine().observe(getViewLifecycleOwner(), new ChangeObserver(this,7));
        return view;
    }

}
