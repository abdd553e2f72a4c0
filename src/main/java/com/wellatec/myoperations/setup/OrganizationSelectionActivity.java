/*
 * Lets the user pick an organization, either from one of two tabbed lists or, for dealers, by an
 * equipment PIN lookup, and returns it as JSON in the activity result. onCreate gets three view
 * models from one factory and links both lists into the selection view model, which decides
 * whether OK is enabled and carries the load, refresh, PIN and result events. A blocking progress
 * dialog stays up until either list emits its filtered organizations, and the load itself runs on
 * the io dispatcher. Every success path ends in returnOrgResult, which waits for the org's
 * preferences, serializes the org and finishes with RESULT_OK.
 */
package com.wellatec.myoperations.setup;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.R;
import com.wellatec.myoperations.data.local.entity.OrgEntity;
import com.wellatec.myoperations.utility.AppLogger;
import com.wellatec.myoperations.utility.ConfirmationDialogFragment;
import com.wellatec.myoperations.utility.ConsumableValue;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import app.handlers.MyOperationViewModelFactory;
import app.handlers.ObserverDispatcher;
import observers.DispatchObserver;
import androidx.lifecycle.ViewModelKt;
import app.orgselection.LoadOrganizationsCoroutineKt;
import app.orgselection.LoadPreferencesCoroutineKt;
import app.orgselection.NonMemberOrgViewModel;
import app.orgselection.ConfirmEnabledObserver;
import app.orgselection.OrgListNonEmptyObserver;
import app.orgselection.OrgListViewModel;
import app.orgselection.OrgPagerAdapter;
import app.orgselection.OrgSelectionViewModel;
import app.orgselection.ConfirmEnabledObserverBase;
import app.orgselection.OrgListNonEmptyObserverBase;
import app.orgselection.PinLookupJob;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.Locale;
import lombok.SneakyThrows;

/**
 * Implementing the dialog listener lets the PIN input dialog report back through onInputAccepted.
 */
public class OrganizationSelectionActivity extends FragmentActivity implements ConfirmationDialogFragment.Listener {


	/**
	 * Optional intent extra with a preselected organization id.
	 */
	private static final String ORG_ID_KEY = "org_id_key";
	/**
	 * Intent extra that allows leaving without a choice; when it is absent, the cancel button is
	 * disabled and no up arrow is shown.
	 */
	private static final String IS_CANCELABLE_KEY = "is_cancelable_key";

	/**
	 * Backs tab 0; the OK button reads its selection while that tab is selected.
	 */
	public OrgListViewModel viewModel;
	/**
	 * Backs every tab other than 0.
	 */
	public NonMemberOrgViewModel partnerViewModel;

	/**
	 * Combines the state of both lists and carries the load, refresh, PIN and result events.
	 */
	public OrgSelectionViewModel selectionViewModel;

	public static final int DEFAULT_SELECTED_TAB = 0;
	/**
	 * Updated on each tab selection and saved in onSaveInstanceState, so a recreated activity
	 * knows which tab the user last had open.
	 */
	public int selectedTab = DEFAULT_SELECTED_TAB;
	private static final String STATE_LAST_SELECTED_TAB = "STATE_LAST_SELECTED_TAB";
	/**
	 * Non-cancelable; dismissed when either filtered list emits and again in onDestroy.
	 */
	public ProgressDialog loadingDialog;

	public TabLayout tabLayout;

	public String orgId;
	/**
	 * Shown while a PIN lookup runs and hidden when it either matches or fails.
	 */
	public ProgressBar progressBar;


	//onCreate
	//----------------------------------------------------------------------------------------------

	public OrganizationSelectionActivity() {
		// Required empty public constructor
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_organization_selection);

		// Null when the launching intent has no org id.
		orgId = getIntent().getStringExtra(ORG_ID_KEY);
		AppLogger.logDebug("OrganizationSelectionActivity", "Organization id is: " + orgId);
		boolean isCancelable = getIntent().getBooleanExtra(IS_CANCELABLE_KEY, false);

		if(savedInstanceState != null){
			// getInt falls back to 0, the same as DEFAULT_SELECTED_TAB, if the key is missing.
			selectedTab = savedInstanceState.getInt(STATE_LAST_SELECTED_TAB);
		}

		// With one factory and this activity as the ViewModelProvider owner, the same view model
		// instances survive configuration changes.
		MyOperationViewModelFactory factory = new MyOperationViewModelFactory((MyOperationApplication) getApplicationContext());

		viewModel = new ViewModelProvider(this, factory).get(OrgListViewModel.class);
		partnerViewModel = new ViewModelProvider(this, factory).get(NonMemberOrgViewModel.class);

		selectionViewModel = new ViewModelProvider(this, factory).get(OrgSelectionViewModel.class);

		//TABS & View Pager
		ViewPager viewPager = findViewById(R.id.org_selection_viewpager);
		OrgPagerAdapter adapter = new OrgPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(adapter);

		tabLayout = findViewById(R.id.tabs);
		tabLayout.setupWithViewPager(viewPager);


		// Every tab event hides the soft keyboard, but only a selection updates selectedTab.
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabReselected(TabLayout.Tab tab) {
				hideKeyboard(OrganizationSelectionActivity.this);
			}


			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				hideKeyboard(OrganizationSelectionActivity.this);
			}


			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				selectedTab = tab.getPosition();
				hideKeyboard(OrganizationSelectionActivity.this);
			}
		});

		//Progress bar
		progressBar = findViewById(R.id.progress_bar);

		//Cancel button
		Button cancelButton = findViewById(R.id.cancel);
		cancelButton.setEnabled(isCancelable);
		cancelButton.setOnClickListener(v -> {
			// Pops any fragment on the back stack before finishing with RESULT_CANCELED.
			getSupportFragmentManager().popBackStack();

			setResult(RESULT_CANCELED);
			finish();
		});

		Button okayButton = findViewById(R.id.organization_okay);
		okayButton.setOnClickListener(v -> {
			// Position 0 reads viewModel and any other position reads partnerViewModel; with no
			// selection the click does nothing.
			OrgEntity selectedOrg = (tabLayout.getSelectedTabPosition() == 0 ? viewModel : partnerViewModel).getSelectedOrg();
			if (selectedOrg != null) {

				trackOkClick(selectedOrg);

				// Push notification launching this activity
				String pushResourceId = getIntent().getStringExtra("pushNotificationResourceId");

				// pushResourceId is null when the activity was not opened from a push
				// notification, and then no extra of its own is added.
				returnOrgResult(selectedOrg, pushResourceId);
			}
		});

		//Action Bar
		setActionBar(findViewById(R.id.toolbar));
		// setActionBar must run first, or getActionBar has no toolbar to return.
		if (isCancelable) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		getActionBar().setTitle(R.string.header_change_organization);

		// Combine the state of both organization lists in the selection view model
		OrgListNonEmptyObserver orgListNonEmptyObserver = new OrgListNonEmptyObserver(selectionViewModel, partnerViewModel);
		// Each observer is built with the opposite list's view model, so a change in one list is
		// judged together with the other; mediator sources are only observed while the mediator
		// has an active observer, which the observe calls below supply.
		selectionViewModel.hasOrganizations.addSource(viewModel.filteredOrganizations, orgListNonEmptyObserver::invoke);
		OrgListNonEmptyObserverBase partnerListNonEmptyObserver = new OrgListNonEmptyObserverBase(selectionViewModel, viewModel);
		selectionViewModel.hasOrganizations.addSource(partnerViewModel.filteredOrganizations, partnerListNonEmptyObserver::invoke);
		ConfirmEnabledObserver orgListConfirmEnabledObserver = new ConfirmEnabledObserver(selectionViewModel, partnerViewModel);
		selectionViewModel.canConfirm.addSource(viewModel.orgSelected, orgListConfirmEnabledObserver::invoke);
		ConfirmEnabledObserverBase partnerListConfirmEnabledObserver = new ConfirmEnabledObserverBase(selectionViewModel, viewModel);
		selectionViewModel.canConfirm.addSource(partnerViewModel.orgSelected, partnerListConfirmEnabledObserver::invoke);

		// Logs only, but this observer is what keeps the hasOrganizations sources active.
		selectionViewModel.hasOrganizations.observe(this, (hasOrgs) -> {
			hasOrgs.process((bool) -> {
				AppLogger.logDebug("OrganizationSelectionActivity", "hasOrganizations changed: " + bool);
			});
		});

		// Observe the canConfirm data to enable or disable the okayButton.
		selectionViewModel.canConfirm.observe(this, (valueToConsume) -> {
			// The OK button's enabled state follows canConfirm.
			valueToConsume.process(okayButton::setEnabled);
		});

		// A refresh event reloads both lists; the emitted value itself is ignored.
		selectionViewModel.refreshOrgs.observe(this, action -> {
			viewModel.refresh();
			partnerViewModel.refresh();
		});

		selectionViewModel.selectedOrgResult.observe(this, (orgEntityConsumableContent) -> {
			orgEntityConsumableContent.process(orgEntity -> {
				// Only the first element of the pair is returned, with no push resource id.
				returnOrgResult(orgEntity.getFirst(), null);
			});
		});

		selectionViewModel.pinMatchedResult.observe(this, (pinMatchedResult) -> {
			pinMatchedResult.process((org) -> {
				// A non-null match returns the application's current org rather than the emitted
				// one; null means the lookup failed and shows a connectivity toast.
				if (org != null) {
					returnOrgResult(((MyOperationApplication) getApplicationContext()).getCurrentOrg(), null);
				} else {
					Toast.makeText(this, R.string.NETWORK_CONNECTIVITY_ERROR, Toast.LENGTH_LONG).show();
				}

				pinMatchedResult.consume();

				// Runs on both outcomes, after returnOrgResult has already called finish on a
				// match.
				progressBar.setVisibility(View.GONE);
				getSupportFragmentManager().popBackStack();
			});
		});

		selectionViewModel.pinErrorMessage.observe(this, pinErrorMessage -> {
			pinErrorMessage.process((message) -> {
				// The message is a string resource id, such as the invalid-value id posted by
				// onInputAccepted.
				Toast.makeText(this, message, Toast.LENGTH_LONG).show();

				progressBar.setVisibility(View.GONE);
				getSupportFragmentManager().popBackStack();
			});
		});

		viewModel.filteredOrganizations.observe(this, (orgEntities) -> {
			// Whichever list emits first dismisses the dialog; later dismiss calls on a dismissed
			// dialog have no effect.
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
		});
		partnerViewModel.filteredOrganizations.observe(this, (orgEntities) -> {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
		});

		// The loaded organizations go to both lists (DispatchObserver 13); then a preselected org id
		// is returned at once and the last selected tab is restored (ObserverDispatcher 16).
		selectionViewModel.getOrganizationsLiveData().observe(this, new DispatchObserver(this, 13));
		selectionViewModel.getOrganizationsLiveData().observe(this, new ObserverDispatcher(this, 16));

		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(this);
			loadingDialog.setMessage(getResources().getString(R.string.ORGANIZATION_LIST_LOAD_MESSAGE));
			// The back button cannot close it, so it stays until a list emits or the activity is
			// destroyed.
			loadingDialog.setCancelable(false);
		}

		// A dialog is not shown on a finishing activity, whose window is already going away.
		if (!isFinishing()) {
			loadingDialog.show();
		}

		/**
		 * Call the organization load.
		 */
		BuildersKt.launch(ViewModelKt.getViewModelScope(selectionViewModel), selectionViewModel.getDispatcherProvider().io(), CoroutineStart.DEFAULT,
				(scope, continuation) -> { LoadOrganizationsCoroutineKt.loadOrganizations(selectionViewModel); return Unit.INSTANCE; });
	}


	//lifecycle
	//----------------------------------------------------------------------------------------------


	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		MyOperationApplication application = (MyOperationApplication) getApplicationContext();

		// Only dealers get the PIN lookup item; for everyone else this method adds no items.
		if (application.isDealer()) {
			getMenuInflater().inflate(R.menu.org_dealer_menu, menu);
			SpannableString s = new SpannableString(getString(R.string.LOOKUP_PIN) + " ➔");
			// The colour span covers the whole title, including the appended arrow.
			s.setSpan(new ForegroundColorSpan(getColor(R.color.john_wellatec_green)), 0, s.length(), 0);
			menu.findItem(R.id.lookup_by_pin).setTitle(s);
		}

		return super.onCreateOptionsMenu(menu);
	}


	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps a still-visible loading dialog from outliving its window.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Logs the click and opens the PIN input dialog; the entered text comes back through
		// onInputAccepted.
		if (item.getItemId() == R.id.lookup_by_pin) {
			MyOperationApplication application = (MyOperationApplication) getApplicationContext();
			application.analyticsManager.logEvent(null, "CHANGE_ORG_BY_PIN_BUTTON");

			ConfirmationDialogFragment.Factory.newInstance(
					R.string.LOOKUP_EQUIPMENT_PIN, R.string.LOOKUP_PIN_MESSAGE,
					R.string.LOOKUP, R.string.CANCEL, true, true, 0)
					.show(getSupportFragmentManager(), "equipment_lookup");
		} else {
			// Any other item, such as the up arrow, cancels and finishes like the cancel button.
			getSupportFragmentManager().popBackStack();
			setResult(RESULT_CANCELED);
			finish();
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(STATE_LAST_SELECTED_TAB, selectedTab);
	}

	/**
	 * getCurrentFocus is null when no view has focus, and then there is no keyboard to hide.
	 */
	public static void hideKeyboard(OrganizationSelectionActivity activity) {
		View view = activity.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}


	/**
	 * runBlocking appears to Java as throwing the checked InterruptedException, which SneakyThrows
	 * rethrows without a throws clause.
	 */
	@SneakyThrows
	public final void returnOrgResult(OrgEntity selectedOrg, String pushResourceId) {
		// The preferences load (on the io dispatcher) is awaited, so the org is returned with them.
		BuildersKt.runBlocking(selectionViewModel.getDispatcherProvider().io(),
				(scope, continuation) -> { LoadPreferencesCoroutineKt.loadPreferences(selectionViewModel, selectedOrg); return Unit.INSTANCE; });
		// Reads what loadPreferences stored in the view model, so it must run after runBlocking
		// returns; that call blocks the calling thread, here the main thread, until then.
		selectedOrg.setOrganizationPreferences(selectionViewModel.getPreferences());

		//Serialize org before returning
		Gson gson = new Gson();
		// The JSON already includes the preferences just attached.
		String serializedOrg = gson.toJson(selectedOrg);

		Intent returnIntent = new Intent();
		returnIntent.putExtra("org_as_json_key", serializedOrg);

		if (pushResourceId != null) {
			returnIntent.putExtra("pushNotificationResourceId", pushResourceId);
		}

		// Copies every extra of the launching intent into the result; for a key present in both,
		// the launching intent's value wins.
		returnIntent.putExtras(getIntent());
		setResult(RESULT_OK, returnIntent);

		finish();
	}


	/**
	 * Analytics event with the org's id and unit-of-measure preference.
	 */
	public final void trackOkClick(OrgEntity selectedOrg) {
		Bundle b = new Bundle();
		b.putString("ORG_ID", selectedOrg.getId());
		b.putString("UNIT_OF_MEASURE", selectedOrg.getUnitOfMeasurePreference());
		MyOperationApplication application = (MyOperationApplication) getApplicationContext();
		application.analyticsManager.logEvent(b, "CLICK_SELECT_ORG_OK_BUTTON");
	}

	//ConfirmationDialog interface
	//----------------------------------------------------------------------------------------------


	@Override
	public final void onInputAccepted(int requestCode, String value) {
		// Shown before validation; an invalid value is posted to pinErrorMessage, whose observer
		// hides it again.
		progressBar.setVisibility(View.VISIBLE);
		// The current org is read before the lookup starts and passed to the job.
		OrgEntity currentOrg = ((MyOperationApplication) getApplicationContext()).getCurrentOrg();
		if (value != null) {
			// Locale.ROOT keeps lower-casing independent of the device locale; the job receives
			// both the lowered and the raw text.
			String lowerCasePin = value.toLowerCase(Locale.ROOT);
			// Empty only when the raw text is empty; nothing is trimmed, so a PIN made only of
			// spaces is still looked up.
			if (lowerCasePin.length() == 0) {
				selectionViewModel.pinErrorMessage.setValue(new ConsumableValue<>(R.string.INVALID_VALUE_MESSAGE));
			} else {
				// The lookup runs on the io dispatcher, and its outcome arrives through
				// pinMatchedResult or pinErrorMessage.
				BuildersKt.launch(ViewModelKt.getViewModelScope(selectionViewModel), selectionViewModel.getDispatcherProvider().io(), CoroutineStart.DEFAULT,
						(scope, continuation) -> new PinLookupJob(selectionViewModel, lowerCasePin, value, currentOrg).invoke(scope, continuation));
			}
		} else {
			selectionViewModel.pinErrorMessage.setValue(new ConsumableValue<>(R.string.INVALID_VALUE_MESSAGE));
		}
	}


	/**
	 * Cancelling the PIN dialog needs no cleanup, because the progress bar only appears once input
	 * is accepted.
	 */
	@Override
	public final void onDialogCancel(int requestCode) {

	}

	/**
	 * Neutral clicks on the dialog are ignored.
	 */
	@Override
	public final void onNeutralClick(int requestCode) {

	}
}
