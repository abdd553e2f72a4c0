/*
 * A base for machine screens. In onCreate it reads the machine server id and, if present, the VIN
 * from the fragment arguments. It then gets the fragment-scoped DataCollectionMachineViewModel
 * through the application's factory and points it at that machine. Subclasses can use viewModel
 * from onCreateView onward.
 */
package app.ui.harvest;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.wellatec.myoperations.MyOperationApplication;

import java.util.Objects;

import app.handlers.MyOperationViewModelFactory;

public abstract class MachineBaseFragment extends Fragment {

    public String machineId;
    public DataCollectionMachineViewModel viewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String deViceId = null;
        if (getArguments() != null) {
            machineId = getArguments().getString("bundleKeyMachineServerId");
            if (getArguments().containsKey("bundleKeyMachineVin")) {
                deViceId = getArguments().getString("bundleKeyMachineVin");
            }
        }
        // Create reference to the application.
        final MyOperationApplication application = (MyOperationApplication) getActivity().getApplication();
        final ViewModelProvider.Factory factory = new MyOperationViewModelFactory(application);
        // The view model is scoped to this fragment, so it survives configuration changes and
        // keeps the machine it was given earlier.
        this.viewModel = new ViewModelProvider(this, factory).get(DataCollectionMachineViewModel.class);
        // Only switch the machine when the id differs from the current one.
        MutableLiveData<String> machineIdData = this.viewModel.machineId;
        // LiveData.setValue notifies observers even for an equal value, so skipping it on
        // recreation avoids reloading the same machine. The VIN is only replaced together with the
        // id.
        if (machineIdData.getValue() == null || !Objects.equals(machineIdData.getValue(), machineId)) {
            machineIdData.setValue(machineId);
            this.viewModel.machineVin = deViceId;
        }
    }

}
