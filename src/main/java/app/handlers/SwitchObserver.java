/*
 * Maps LiveData changes to UI updates according to the subtype given at construction, casting the
 * target and the value to the types each case expects. Cases 0 through 8 are explicit. Any other
 * subtype treats the target as a list filter and hands it the emitted list. Case 0 opens a modal
 * only for links on two accepted hosts, and only when no dialog under its tag is already added.
 */
package app.handlers;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.callbacks.BundleUtils;
import app.filter5.GenericListFilter;
import app.creatework.CreateWorkFragment;
import app.map.markers.FlagMarkerHandler;
import app.map.markers.MapMarkerUpdates;
import app.plan.FieldSelectionFragment;
import app.viewmodel.DashboardTabHostFragment;

import com.wellatec.myoperations.MainActivity;
import com.wellatec.myoperations.R;
import com.wellatec.myoperations.data_editing.DataEditingSummaryActivity;
import com.wellatec.myoperations.inline_creation.product.ProductCreationSummaryFragment;
import com.wellatec.myoperations.utility.AppLogger;
import com.wellatec.myoperations.utility.ConfirmDialogFragment;
import com.wellatec.myoperations.utility.ConsumableValue;

import java.util.List;

import machinelist.MachineListFragment;
import machinelist.MachineListAdapter;

import lornetro.LorneTroAdapter;
import lornetro.LorneTroDetailsFragment;

/**
 * Generic observer for live data. Requires concrete object reference and subtype to be passed in:
 * constructor;
 */
public final class SwitchObserver implements Observer<Object> {
	/**
	 * Cast in each case; a target that does not match the subtype throws ClassCastException.
	 */
	public final Object target;
	public final int subtype;


	public SwitchObserver(Object target, int subtype) {
		this.subtype = subtype;
		this.target = target;
	}


	@Override
	public void onChanged(Object value) {
		switch (subtype) {
			case 0 -> {
				var activity = (MainActivity) target;
				var v = (ConsumableValue) value;
				// A null wrapper is ignored, and the consumed url is checked for null as well.
				if (v != null) {
					String url = (String) v.consume();
					Fragment dialog = (JdLinkFbmDialog) activity.getSupportFragmentManager()
							.findFragmentByTag("JDLink FBM");
					// True when no dialog exists under the tag or it is not added, which keeps a
					// second modal from stacking on the first.
					boolean notShown = !(dialog != null && dialog.isAdded());
					if (url != null) {
						Uri uri = Uri.parse(url);
						// only open the modal for links on the known hosts
						boolean knownHost = "vendor.example".equals(uri.getHost())
								|| "vendorgroup.example".equals(uri.getHost());
						if (knownHost && notShown) {
							AppLogger.logInfoReport("MainActivity", "showing JDLink FBM modal", true);
							Bundle args = BundleUtils.createBundle("TEAM_MANAGER_URL", url);
							var modal = new JdLinkFbmDialog();
							modal.setArguments(args);
							// showNow commits immediately, so the next event already finds the
							// dialog by its tag.
							modal.showNow(activity.getSupportFragmentManager(), "JDLink FBM");
						}
					}
				}
			}
			case 1 -> {
				var fragment = (DashboardTabHostFragment) target;
				var state = (Boolean) value;
				// Unboxing means a null emission throws NullPointerException.
				if (state) {
					fragment.statusView.setVisibility(View.VISIBLE);
				} else {
					fragment.statusView.setVisibility(View.GONE);
				}
			}
			case 2 -> {
				var activity = (DataEditingSummaryActivity) target;
				var disabled = (Boolean) value;
				// The emitted flag goes straight to setEnabled, so true enables the apply button.
				activity.binding.applyButton.setEnabled(disabled);
			}
			case 3 -> {
				var fragment = (MachineListFragment) target;
				var selectedId = (String) value;
				((MachineListAdapter) fragment.adapter).selectedMachineId = selectedId;
				if (fragment.showRadioButton) {
					fragment.resetRadioButton.setChecked(selectedId == null);
				}
			}
			case 4 -> {
				var fragment = (LorneTroDetailsFragment) target;
				// Observer for list of tank mix
				var tankMixes = (List) value;
				var adapter = fragment.lorneTroDetailsAdapter;
				/* updating the list of tank mixes */
				adapter.submitList(tankMixes);
			}
			case 5 -> {
				var fragment = (ProductCreationSummaryFragment) target;
				var v = (ConsumableValue) value;
				var isUnique = (Boolean) v.consume();
				// Verifying the uniqueness
				if (isUnique != null && !isUnique) {
					// Only an explicit false shows the name-conflict dialog, in the child fragment
					// manager under the fragment's dialog tag; null or true does nothing.
					ConfirmDialogFragment.Factory.INSTANCE.newInstance(R.string.NAME_CONFLICT_ALERT_TITLE,
							R.string.CHEMICAL_NAME_CONFLICT_ALERT_MESSAGE)
							.show(fragment.getChildFragmentManager(), fragment.dialogTag);
				}
			}
			case 6 -> {
				var fragment = (CreateWorkFragment) target;
				var v = (Boolean) value;
				fragment.binding.doneButton.setEnabled(v);
			}
			case 7 -> {
				var fragment = (FlagMarkerHandler) target;
				var updates = (MapMarkerUpdates) value;
				// Relays the updates into the handler's own LiveData with setValue, which must be
				// called on the main thread.
				fragment.markerUpdatesLiveData.setValue(updates);
			}
			case 8 -> {
				var fragment = (FieldSelectionFragment) target;
				var state = (Boolean) value;
				View selectAllButton = fragment.binding.selectAllButton;
				selectAllButton.setEnabled(state);
			}
			default -> {
				var adapter = (GenericListFilter) target;
				var filters = (List) value;
				// Replaces the adapter's filters with the emitted list.
				adapter.setFilters(filters);
			}
		}
	}
}
