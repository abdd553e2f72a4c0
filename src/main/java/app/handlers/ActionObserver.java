/*
 * Routes LiveData changes to one of fifteen UI or view-model reactions, chosen by the integer
 * subtype given at construction. Both the target and the emitted value are cast to the types that
 * subtype expects, so the pair passed to the constructor and the LiveData it observes must match.
 * Subtypes 0 through 13 each have a case, and any other number falls to the default, which treats
 * the target as an analyze view model. Two cases consume a ConsumableValue and act only on a
 * non-null payload. Two cases schedule work four seconds later on a new Timer instead of acting at
 * once.
 */
package app.handlers;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.dispatch4.ListViewModel;
import app.dispatch4.SortOptions;
import app.dispatch4.TabSpec;
import app.flags.category.ZalleVioDialog;
import app.creatework.CreateWorkFragment;
import app.model.ChemicalEntity;
import app.model.FlagEntry;
import app.model.VarietyEntity;
import app.plan.GuidanceLinesFragment;
import app.tankmixcreation.ChemicalCheckmarkAdapter;
import setup.lornetro.LorneTroDetailFragment2;
import kotlin.Pair;
import app.viewmodel.DashboardTabHostFragment;

import analyze.AnalyzeFragment;
import analyze.AnalyzeViewModel;
import weather.WeatherFragment;

import com.wellatec.myoperations.MainActivity;
import com.wellatec.myoperations.R;
import com.wellatec.myoperations.data.local.entity.OrgEntity;
import com.wellatec.myoperations.generic_list.GenericListFragment;
import com.wellatec.myoperations.generic_list.GenericListFragment2;
import com.wellatec.myoperations.inline_creation.VarietyCreationSummaryFragment;
import com.wellatec.myoperations.inline_creation.VarietyCreationSummaryFragment.CloseTimerTask;
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationDaldeRixFragment;
import com.wellatec.myoperations.manual_documentation.ChipSelectionView;
import com.wellatec.myoperations.map.flag_details.NorsaVoViewModel;
import com.wellatec.myoperations.setup.OrganizationSelectionActivity;
import com.wellatec.myoperations.utility.ConsumableValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;

import lornetro.list.LorneTroListFragment;

/**
 * Generic observer for displaying on UI. Requires concrete object reference
 * and subtype to be passed in constructor;
 */
public final class ActionObserver implements Observer<Object> {
	/**
	 * Object the selected case casts and acts on; if its runtime class does not match the subtype,
	 * onChanged throws ClassCastException.
	 */
	public final Object target;
	/**
	 * Selects the branch in onChanged; any number outside 0 to 13 uses the default branch.
	 */
	public final int subtype;


	public ActionObserver(Object target, int subtype) {
		this.subtype = subtype;
		this.target = target;
	}


	@Override
	public void onChanged(Object value) {
		switch (subtype) {
			case 0 -> {
				var activity = (MainActivity) target;
				ConsumableValue v = (ConsumableValue) value;
				// consume() yields the payload; a null or false result leaves the activity
				// untouched.
				Boolean push = (Boolean) v.consume();
				if (push != null && push) {
					FragmentManager fragmentManager = activity.getSupportFragmentManager();
					// reuse the fragment registered under tag "b", or add a new one
					if ((activity.dashboardFragment =
							(DashboardTabHostFragment) fragmentManager.findFragmentByTag("b")) == null) {
						// A new host is created only when none is found under the tag, and it is
						// added under that same tag so later pushes find and reuse it.
						activity.dashboardFragment = new DashboardTabHostFragment();
						FragmentManager manager = activity.getSupportFragmentManager();
						androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
						transaction.add(R.id.fragment_container, activity.dashboardFragment, "b");
						transaction.commit();
					}
					// Runs whether the host was found or newly added; commit() only schedules the
					// transaction, so the host may not be attached yet at this point.
					activity.onHostFragmentAttached();
					activity.refreshViews();
				}
			}
			case 1 -> {
				var fragment = (GenericListFragment2) target;
				var tab = (TabSpec) value;
				fragment.setSortOption(tab);
			}
			case 2 -> {
				var viewModel = (ListViewModel) target;
				var specs = (SortOptions) value;
				viewModel.applyLoadedItems();
			}
			case 3 -> {
				GenericListFragment fragment = (LorneTroListFragment) target;
				// Observer for Tank Mix List
				var tankMixes = (List<?>) value;
				fragment.addQuickFilterChips();
			}
			case 4 -> {
				var fragment = (VarietyCreationSummaryFragment) target;
				var added = (VarietyEntity) value;
				// CloseTimerTask runs on the Timer's own background thread after 4000 ms,
				// receiving the added variety and the fragment.
				new Timer().schedule(new CloseTimerTask(added, fragment), 4000L);
			}
			case 5 -> {
				GenericListFragment2 fragment = (LorneTroCreationDaldeRixFragment) target;
				// Observer for list of chemicals
				var chemicals = (List<ChemicalEntity>) value;
				// Selection is applied only when the fragment's adapter is a
				// ChemicalCheckmarkAdapter; with any other adapter this update does nothing.
				ChemicalCheckmarkAdapter checkmarkModel = null;
				var listModel = fragment.adapter;
				if (listModel instanceof ChemicalCheckmarkAdapter) {
					checkmarkModel = (ChemicalCheckmarkAdapter) listModel;
				}
				if (checkmarkModel != null) {
					// Builds one id per chemical in list order, with an empty string for a missing
					// server id so positions still line up; ids A, null, C become A, "", C.
					ArrayList<String> serverIds = new ArrayList<>(chemicals.size());
					for (ChemicalEntity chemical : chemicals) {
						String serverId = chemical.getServerId();
						if (serverId == null) {
							serverId = "";
						}
						serverIds.add(serverId);
					}
					checkmarkModel.setSelectedServerIds(serverIds);
					// Refreshes every row, since any row's checkmark may have changed.
					fragment.adapter.notifyDataSetChanged();
				}
			}
			case 6 -> {
				var fragment = (CreateWorkFragment) target;
				var disabled = (Boolean) value;
				fragment.onSubmitButtonStateChange(disabled);
			}
			case 7 -> {
				var fragment = (WeatherFragment) target;
				// Unboxed directly, so a null emission throws NullPointerException.
				var enabled = (boolean) value;
				Pair equipmentEntry = null;
				// Finds the first pair whose first element equals the localized equipment-list
				// label.
				for (Object entry : fragment.sourceToStateList) {
					if (Objects.equals(((Pair) entry).getFirst(), fragment.getString(R.string.EQUIPMENT_LIST))) {
						equipmentEntry = (Pair) entry;
						break;
					}
				}
				Integer index = null;
				if (equipmentEntry != null) {
					index = fragment.sourceToStateList.indexOf(equipmentEntry);
				}
				// Replaces that pair in place with the new flag; when no pair matched, the list is
				// left as is, but the chip below is still updated.
				if (index != null) {
					fragment.sourceToStateList.set(index,
							new Pair<>(fragment.getString(R.string.EQUIPMENT_LIST), enabled));
				}
				ChipSelectionView chipSelectionView = fragment.sourceSelectionChipSelectionView;
				chipSelectionView.setItemsEnabled(
						java.util.Collections.singletonList(fragment.getString(R.string.EQUIPMENT_LIST)), enabled);
			}
			case 8 -> {
				var dialog = (ZalleVioDialog) target;
				var saved = (Boolean) value;
				// Unboxed here, so a null emission throws; false keeps the dialog open and shows a
				// long toast instead.
				if (saved) {
					dialog.dismiss();
				} else {
					Toast.makeText(dialog.getContext(), R.string.category_title_already_exists, Toast.LENGTH_LONG)
							.show();
				}
			}
			case 9 -> {
				var viewModel = (NorsaVoViewModel) target;
				var flag = (FlagEntry) value;
				// Forwards the flag into the view model's own source LiveData, so that LiveData's
				// observers receive it.
				viewModel.flagSource.setValue(flag);
			}
			case 10 -> {
				var guidanceLinesFragment = (GuidanceLinesFragment) target;
				var isEditGuidanceLinesMode = (Boolean) value;
				View editModeView = guidanceLinesFragment.editModeView;
				// The edit-mode view may be null, in which case the change is ignored.
				if (editModeView != null) {
					editModeView.setVisibility(isEditGuidanceLinesMode ? View.VISIBLE : View.GONE);
				}
			}
			case 11 -> {
				var activity = (OrganizationSelectionActivity) target;
				ConsumableValue v = (ConsumableValue) value;
				// The progress bar is hidden before consuming, so it clears even when there is no
				// result.
				activity.progressBar.setVisibility(View.GONE);
				var stateResult = (Pair<OrgEntity, String>) v.consume();
				// Only a non-null consumed pair is returned to the caller, as the organization and
				// its string.
				if (stateResult != null) {
					activity.returnOrgResult(stateResult.getFirst(), stateResult.getSecond());
				}
			}
			case 12 -> {
				var fragment = (LorneTroDetailFragment2) target;
				var value1 = (Boolean) value;
				var viewModel = fragment.viewModel;
				viewModel.showSaveResult(value1);
				// A true result also schedules a RefreshTask on a Timer thread four seconds later;
				// false only reports the result.
				if (value1) {
					new Timer().schedule(new LorneTroDetailFragment2.RefreshTask(fragment), 4000L);
				}
			}
			case 13 -> {
				var fragment = (AnalyzeFragment) target;
				var groupByFieldPath = (String) value;
				fragment.groupByTabLayout.setSelectedGroupByPath(groupByFieldPath);
				// The table header labels its columns by the same group-by path.
				fragment.tableHeader.setSelectedGroupByPath(groupByFieldPath);
			}
			default -> { // Analyze view model Analyze button state
				var viewModel = (AnalyzeViewModel) target;
				var selectedGroups = (List) value;
				LiveData liveResult = viewModel.summaryEntityLive;
				// Reads the LiveData's current value directly; a null value counts as false.
				Boolean displayResultIsNull = (Boolean) liveResult.getValue();
                boolean isNull = (displayResultIsNull != null) && displayResultIsNull;
                viewModel.updateButtonState(selectedGroups, isNull);
			}
		}
	}
}
