/*
 * Routes several unrelated listener callbacks through one object: the constructor stores a target
 * and a tag, and each interface method casts the target to the type that callback expects before
 * calling into it. Only onItemClick reads the tag, to choose between two list-selection handlers;
 * the other callbacks ignore it. The caller must pair each instance with a target of the right
 * type for the interface it is registered under, or the cast throws ClassCastException when the
 * callback fires.
 */
package app.callbacks;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import app.ui.CreateWorkBinding;


import com.wellatec.mlt.LocationSettingsHelper;
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationSummaryFragment;
import com.wellatec.myoperations.inline_creation.tank_mix.bundle.LorneTroCreationSolutionRateBundle;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.chip.ChipGroup;


import app.model.ChemicalEntity;
import app.model.MachineEntity;

import kotlin.jvm.functions.Function1;

import app.dispatch4.ItemActionListener;

import java.util.List;
import java.util.Set;


import app.map.MapFragmentBase;




import app.plan.send.PlanMachineListFragment;
import app.plan.send.SendToGen4ViewModel;



import app.tankmixcreation.LorneTroRateViewModel;

import app.creatework.CreateWorkFragment;
import app.creatework.RateEntryViewModel;

public final class DispatchingCallback implements OnFailureListener, ItemActionListener, ChipGroup.OnCheckedChangeListener, GoogleMap.OnCameraIdleListener, OnSuccessListener {
    /**
     * Read only by onItemClick: 2 selects the chemical-rate branch, and any other value selects
     * the machine-list branch.
     */
    public final int tag;
    /**
     * Held as Object and cast per callback, so its real type depends on which listener this
     * instance was registered as.
     */
    public final Object target;

    public DispatchingCallback(Object target, int tag) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final void onItemClick(Object obj) {
        // The tag chosen at construction selects which callback body runs.
        switch (this.tag) {
            // Deselects the chemical whose row was clicked by removing its server id from the view
            // model's selected set. Nothing happens when the bundle has no chemical.
            case 2:
                LorneTroCreationSummaryFragment lorneTroCreationSummaryFragment = (LorneTroCreationSummaryFragment) this.target;
                LorneTroCreationSolutionRateBundle lorneTroCreationSolutionRateBundle = (LorneTroCreationSolutionRateBundle) obj;
                ChemicalEntity chemicalEntity = lorneTroCreationSolutionRateBundle.getChemicalEntity();
                if (chemicalEntity != null) {
                    LorneTroRateViewModel viewModel = lorneTroCreationSummaryFragment.viewModel;
                    String serverId = chemicalEntity.getServerId();
                    MutableLiveData<Set<String>> selectedChemicalIds = viewModel.getSelectedChemicalIds();
                    Set<String> value2 = selectedChemicalIds.getValue();
                    if (value2 != null) {
                        value2.remove(serverId);
                    }
                    // The set is changed in place, so setValue with the same instance is what
                    // makes LiveData notify observers. It still runs when the set is null, which
                    // republishes null.
                    selectedChemicalIds.setValue(value2);
                    return;
                }
                return;
            // Toggles membership. A click on a machine already in the list removes it, and a click
            // on one not in the list appends it. contains and remove use MachineEntity.equals.
            default:
                PlanMachineListFragment planMachineListFragment = (PlanMachineListFragment) this.target;
                MachineEntity machineEntity = (MachineEntity) obj;
                SendToGen4ViewModel sendToGen4ViewModel = (SendToGen4ViewModel) planMachineListFragment.listViewModel;
                MutableLiveData<List<MachineEntity>> selectedMachines = sendToGen4ViewModel.getMachineList();
                List<MachineEntity> value = selectedMachines.getValue();
                if (value != null) {
                    if (value.contains(machineEntity)) {
                        value.remove(machineEntity);
                    } else {
                        value.add(machineEntity);
                    }
                    // Re-posts the mutated list so observers see the toggle. When the list is null
                    // the click is ignored and nothing is posted.
                    selectedMachines.setValue(value);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        // Hands a failed location-settings task to LocationSettingsHelper, so the target must be
        // an Activity.
        LocationSettingsHelper.onActivitySettingsFailure((Activity) this.target, exception);
    }

    @Override
    public final void onCameraIdle() {
        MapFragmentBase mapFragmentBase = (MapFragmentBase) this.target;
        mapFragmentBase.updateZoomFromMap();
    }

    @Override
    public final void onSuccess(Object obj) {
        // Forwards the task result unchanged to a Kotlin lambda held as the target.
        Function1 function = (Function1) this.target;
        function.invoke(obj);
    }

    @Override
    public final void onCheckedChanged(ChipGroup chipGroup, int i) {
        CreateWorkFragment createWorkFragment = (CreateWorkFragment) this.target;
        RateEntryViewModel viewModel = createWorkFragment.getViewModel();
        // The checked chip id is used as an index into the unit defaults. An id outside the list,
        // such as -1 when no chip is checked, skips the update. Example: i = 1 with three defaults
        // picks the second entry, stores it as the equipment type, fires the change event and
        // clears the selected unit.
        if (i >= 0 && i < ((List) viewModel.getUnitDefaults().getValue()).size()) {
            String str = (String) ((List) viewModel.getUnitDefaults().getValue()).get(i);
            viewModel.equipmentType = str;
            viewModel.getEquipmentChangedEvent().setValue(str);
            viewModel.selectUnit(null);
        }
        CreateWorkBinding binding = createWorkFragment.binding;
        // 0 shows and 8 hides (View.VISIBLE and View.GONE). The moisture field appears only when
        // the first chip is checked, and the info button then copies that visibility.
        int visibility = i == 0 ? 0 : 8;
        binding.averageMoisturePercentage.setVisibility(visibility);
        CreateWorkBinding binding2 = createWorkFragment.binding;
        CreateWorkBinding binding3 = createWorkFragment.binding;
        binding2.infoButton.setVisibility(binding3.averageMoisturePercentage.getVisibility());
    }
}
