/*
 * Configures a searchable machine list on top of SearchListFragment. Fragment arguments, read in
 * onCreate and again when the view model and view are made, set the empty-state text and image,
 * radio buttons, disabling of inactive machines, category filtering, name-only rows, sorting, the
 * filter chip bar and a reset row. The MachineListViewModel is scoped to the activity. It carries
 * the selected machine id, which the view observes, and it keeps the scroll state saved in onPause
 * and restored in onResume. Location permission and settings results go first to the shared
 * location helper and reach the superclass only when the helper does not claim them.
 */
package machinelist;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelProvider;

import app.dispatch4.ItemActionListener;

import com.wellatec.mlt.LocationSettingsHelper;
import com.wellatec.myoperations.R;
import com.wellatec.myoperations.generic_list.SearchListFragment;

import app.handlers.MyOperationViewModelFactory;
import app.handlers.SwitchObserver;

import java.util.List;
import java.util.stream.Collectors;

import app.dispatch4.GenericListAdapter;
import app.dispatch4.ItemActionListener;
import app.dispatch4.ListItem;
import app.dispatch4.ListViewModel;

import app.managers.LocationSettingsCallback;
import app.managers.MltManager;

import app.model.MachineEntity;

import app.filter4.FieldOption;
import app.filter4.SortModePreference;

import kotlin.text.StringsKt;

public class MachineListFragment extends SearchListFragment<MachineListItem> implements MachineListAdapter.Callbacks {

    public static final int DEFAULT_INDEX = 0;

    public MachineListViewModel viewModel;

    // these variables are set from the fragment arguments, or they keep their defaults
    public final ClickRouter chipClickListener = new ClickRouter(this, 0);
    /**
     * Only a positive id from the arguments replaces this; 0, which is what a missing key yields,
     * keeps it.
     */
    public int emptyListMessageId = R.string.no_machines;
    /**
     * Any non-zero id from the arguments replaces this, negative ones included.
     */
    public int emptyListImageId = R.drawable.generic_avg;
    public boolean showRadioButton = false;
    public boolean disableInactiveMachines = true;
    /**
     * When true, submitItems passes on only the items that FilterPredicate accepts.
     */
    public boolean filterByApexCategory = false;
    /**
     * Besides reaching the adapter, this makes createViewModel set the reset radio button from the
     * initial selection.
     */
    public boolean showMachineNameOnly = false;
    public boolean canSortMachines = true;

    @Override
    public final boolean isEditable() {
        return false;
    }

    @Override
    public final boolean isSearchEnabled() {
        return true;
    }

    @Override
    public final boolean isSortEnabled() {
        // The value comes from the "CAN SORT MACHINE" argument and defaults to true.
        return canSortMachines;
    }

    @Override
    public final boolean hasAddButton() {
        return false;
    }

    @Override
    public final int getAddCellTypeRes() {
        return R.string.MACHINE;
    }

    @Override
    public final int getEmptyStateIconRes() {
        return emptyListImageId;
    }

    @Override
    public final int getSearchEmptyTextRes() {
        return R.string.no_search_result;
    }

    @Override
    public final GenericListAdapter<MachineListItem> createAdapter() {
        // The adapter gets the same listener instance that createSelectionHandler returns and this
        // fragment as its Callbacks; the three flags are whatever values are in place when the
        // adapter is built.
        return new MachineListAdapter((ItemActionListener<MachineListItem>) getSelectionHandler(), this, showRadioButton, disableInactiveMachines, showMachineNameOnly);
    }

    @Override
    public final ItemActionListener<MachineListItem> createSelectionHandler() {
        // The same chipClickListener instance is returned on every call, so every caller shares
        // one listener.
        return (ItemActionListener) chipClickListener;
    }

    /** The row selection listener (GenericListFragment2 has no getter; createSelectionHandler gives the same one). */
    private ItemActionListener<MachineListItem> getSelectionHandler() {
        return createSelectionHandler();
    }

    @Override
    public final ListViewModel<MachineListItem> createViewModel() {
        MyOperationViewModelFactory factory = new MyOperationViewModelFactory(requireActivity().getApplication());
        // The provider is keyed on the activity, so fragments in that activity share this view
        // model, including its selected id and filter flag.
        MachineListViewModel machineListViewModel = new ViewModelProvider(requireActivity(), factory).get(MachineListViewModel.class);
        Bundle arguments = getArguments();
        boolean persistFilters = false;
        if (arguments != null) {
            String initialMachineId = arguments.getString("initial Selected Machine id", null);
            // A null or blank id such as "  " is ignored and leaves the current selection
            // untouched.
            if (initialMachineId != null && !StringsKt.isBlank(initialMachineId)) {
                machineListViewModel.selectedMachineId.setValue(initialMachineId);
            }
            if (showMachineNameOnly) {
                // The button is only touched when it is non-null. It ends up checked only when the
                // arguments held no initial id; a blank id leaves it unchecked even though no
                // selection was set.
                CompoundButton button = resetRadioButton;
                if (button != null) {
                    button.setChecked(initialMachineId == null);
                }
            }
            // This stays false without arguments or when the key is missing.
            persistFilters = arguments.getBoolean("should persist filters", false);
        }
        machineListViewModel.shouldPersistFilters = persistFilters;
        // The persist flag is assigned before loading starts, so the load sees its final value.
        machineListViewModel.loadData();
        return machineListViewModel;
    }

    @Override
    public final int getEmptyTextRes() {
        return emptyListMessageId;
    }

    @Override
    public final String getNoOperatorSelectedText() {
        return getString(R.string.IWP_NO_MACHINE_SELECTED);
    }

    @Override
    public final int getDefaultSortId() {
        return R.string.LOOKING_FOR_EQUIPMENT;
    }

    @Override
    public final void onSearchCleared() {
        ((MachineListItemClickListener) requireParentFragment()).onMachineListItemClicked(null);
        setSelectedMachine(null);
    }

    @Override
    public final void initViewModels() {
        sortViewModel.setController(new SortModePreference());
        // Every SortField value is offered as a sort option.
        sortViewModel.options = FieldOption.SortField.values();
    }

    @Override
    public final int getUnmatchedTitleRes() {
        return R.string.EQUIPMENT_ACTIVE_FILTERS_NOT_SHOWN;
    }

    @Override
    public final int getUnmatchedSubtitleRes() {
        return R.string.EQUIPMENT_MAP_ACTIVE_FILTERS_NOT_SHOWN;
    }

    @Override
    public final int getUnmatchedIconRes() {
        return R.string.EQUIPMENT_MAP_FILTERS_NOT_SHOWN;
    }

    @Override
    public final void submitItems(List<ListItem> all) {
        // Filtering happens before the superclass receives the items, so the list only ever sees
        // the filtered subset.
        if(filterByApexCategory) {
            List<ListItem> filtered = all.stream()
                    .filter(new FilterPredicate(this, 0))
                    .collect(Collectors.toList());
            super.submitItems(filtered);
        }else {
            super.submitItems(all);
        }
    }

    @Override
    public final String getQueryHint() {
        return "ASSET_LIST_EQUIPMENT_SEARCH_APPLIED";
    }

    public final void setSelectedMachine(MachineEntity machine) {
        MachineListAdapter machineListAdapter = (MachineListAdapter) adapter;
        // The reset row is checked exactly when no machine is selected.
        resetRadioButton.setChecked(machine == null);

        if (machine != null) {
            // The adapter tracks the selection by server id; refreshSelection then redraws the
            // rows to match.
            machineListAdapter.selectedMachineId = machine.getServerId();
        } else {
            machineListAdapter.selectedMachineId = null;
        }
        machineListAdapter.refreshSelection();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        LocationSettingsHelper locationSettingsHelper = MltManager.locationSettingsHelper;
        // The helper returns true when it handled this request code; only otherwise does the
        // superclass get the result.
        boolean isLocationResult = locationSettingsHelper.onActivityResult(requestCode, resultCode, new LocationSettingsCallback(this));

        if (!isLocationResult) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // reset these to their defaults every time.
        this.showRadioButton = false;
        this.disableInactiveMachines = true;

        // see if the caller has overridden the defaults.
        Bundle args = getArguments();
        if (args != null) {
            int msgId;
            // Both keys yield 0 when missing. The message id must be positive to apply, while the
            // image id only has to be non-zero.
            msgId = args.getInt("empty Machine list msg id", 0);
            if (msgId > 0) {
                this.emptyListMessageId = msgId;
            }
            msgId = args.getInt("empty Machine image id", 0);
            if (msgId != 0) {
                this.emptyListImageId = msgId;
            }

            // These keys must match the caller's strings exactly, spaces and case included; a
            // mismatch silently keeps the default.
            this.showRadioButton = args.getBoolean("show radio Machine button id", false);
            this.disableInactiveMachines = args.getBoolean("disable inactive Machine id", true);
            this.filterByApexCategory = args.getBoolean("filter Machine on equipment apex category", false);
            this.showMachineNameOnly = args.getBoolean("show Machine name only", false);
            this.canSortMachines = args.getBoolean("CAN SORT MACHINE", true);
        }

        // onCreateView observes through this field, so it has to be assigned here before the view
        // is built.
        viewModel = (MachineListViewModel) this.listViewModel;
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The observer is tied to the view lifecycle, so it stops receiving updates when the view
        // is destroyed and is registered again with each new view.
        viewModel.selectedMachineId.observe(getViewLifecycleOwner(), new SwitchObserver(this, 3));

        Bundle args = getArguments();
        if (args != null) {
            // Each flag defaults to false, so without arguments the chip bar keeps its visibility
            // and the reset row is not made visible here.
            if (args.getBoolean("HIDE FILTER CHIP VIEW", false)) {
                getChipGroup().setVisibility(View.GONE);
            }
            if (args.getBoolean("show reset machine list item", false)) {
                resetSelectedItemContainer.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The scroll position is stored in the view model, which outlives this view, so coming
        // back to the list can restore it.
        listViewModel.savedState = this.layoutManager.onSaveInstanceState();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        LocationSettingsHelper locationSettingsHelper = MltManager.locationSettingsHelper;
        // This follows the same pattern as onActivityResult: the helper gets first claim on the
        // request code.
        boolean isLocationResult = locationSettingsHelper.onRequestPermissionsResult(this, requestCode, new LocationSettingsCallback(this));

        if (!isLocationResult) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Restoring happens only when a state was saved, so the first resume keeps the layout
        // manager's default position.
        if(listViewModel.savedState != null) {
            layoutManager.onRestoreInstanceState(listViewModel.savedState);
        }
    }

    @Override
    public final void onViewCreated(View itemView, Bundle savedInstanceState) {
        super.onViewCreated(itemView, savedInstanceState);
    }
}
