/*
 * Routes a click to one of three behaviours chosen by kind, each reading the three captured
 * objects as fixed types. Kind 0 runs on the product creation summary screen. When offline it only
 * shows a dialog. When online it queries summary totals for the selected org and the typed name
 * and type, then feeds that result into the view model's restricted-use mediator. Kind 1 toggles a
 * plan row's details, and any other kind starts saving fields in the background. The captured
 * objects must match the casts of their kind, or the click throws ClassCastException.
 */
package app.operations;

import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.MediatorLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch4.CallbackObserver;
import app.plan.PlannedWorkAdapter;
import app.plan.ZalmeLorHolder;
import app.repository.ProductViewModel;

import com.wellatec.myoperations.R;
import com.wellatec.myoperations.data.local.entity.OrgEntity;
import com.wellatec.myoperations.data.pojo.ChemicalMaterialClassification;
import com.wellatec.myoperations.data.pojo.EvsaNia;
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject;
import com.wellatec.myoperations.inline_creation.product.ProductCreationSummaryFragment;
import com.wellatec.myoperations.utility.ConfirmationDialogFragment;
import com.wellatec.myoperations.utility.ConnectivityUtils;
import com.wellatec.myoperations.utility.ConsumableValue;
import com.google.android.material.button.MaterialButton;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import setuptab.landfields.AddFieldViewModel;
import setuptab.landfields.SaveFieldsCoroutine;
import setuptab.landfields.SaveFragment;

import kotlin.Lazy;

import androidx.lifecycle.LiveData;

import com.google.android.material.progressindicator.CircularProgressIndicatorSpec;
import com.google.android.material.progressindicator.IndeterminateDrawable;

// Click listener shared by several screens; kind selects which captured handler runs.
public final class ClickHandler implements View.OnClickListener {
	/**
	 * Its type depends on kind: the summary fragment for 0, the plan adapter for 1, the clicked
	 * view for any other value.
	 */
	public final Object first;
	/**
	 * The product name field for kind 0, the row's view holder for 1, the save fragment otherwise.
	 */
	public final Object second;
	/**
	 * The registration field for kind 0, the row's list object for 1, the lazy save-button
	 * delegate otherwise.
	 */
	public final Object third;
	/**
	 * Only 0 and 1 are matched, so every other value, for example 2 or 7, runs the save branch.
	 */
	public final int kind;


	@Override
	public final void onClick(View view) {
		int kind = this.kind;
		Object third = this.third;
		Object second = this.second;
		Object first = this.first;
		switch (kind) {
			case 0:
			{
				ProductCreationSummaryFragment fragment = (ProductCreationSummaryFragment) first;
				EditText productName = (EditText) second;
				EditText epaRegistrationValue = (EditText) third;
				int defaultRequestCode = ProductCreationSummaryFragment.DEFAULT_REQUEST_CODE;
				// Each check throws NullPointerException carrying the given label if a captured
				// object is null, before any work is done.
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				Intrinsics.checkNotNullParameter(productName, "$productName");
				Intrinsics.checkNotNullParameter(epaRegistrationValue, "$epaRegistrationValue");
				CreateChemicalViewModel viewModel = fragment.getViewModel();
				viewModel.networkStateUtil.getClass();
				// When there is no connection, no query is started and nothing is created; the
				// user only sees the offline dialog.
				if (!ConnectivityUtils.isNetworkConnected(viewModel.myOperationApplication)) {
					int confirmationRequestCode = ConfirmationDialogFragment.DEFAULT_REQUEST_CODE;
					// The dialog is shown on the child fragment manager, so it belongs to this
					// fragment rather than the activity.
					ConfirmationDialogFragment.Factory.newInstanceWithDefaults(0, R.string.IWP_PLANNED_WORK_OFFLINE_TITLE, R.string.OK, 0, 0, 121).show(fragment.getChildFragmentManager(), null);
				} else {
					CreateChemicalViewModel viewModel1 = fragment.getViewModel();
					String name = productName.getText().toString();
					EvsaNia type = fragment.getArgs().type;
					String brandName = fragment.getArgs().brandName;
					ChemicalMaterialClassification form = fragment.getArgs().form;
					String epaRegistration = epaRegistrationValue.getText().toString();
					Intrinsics.checkNotNullParameter(name, "name");
					Intrinsics.checkNotNullParameter(type, "type");
					Intrinsics.checkNotNullParameter(brandName, "brandName");
					Intrinsics.checkNotNullParameter(form, "form");
					Intrinsics.checkNotNullParameter(epaRegistration, "epaRegistration");
					OrgEntity entity = viewModel1.myOperationApplication.getSelectedOrg();
					// With no selected org, the click silently does nothing.
					if (entity != null) {
						// Type and form travel on as their enum constant names, not as the enum
						// values.
						String typeName = type.name();
						String formName = form.name();
						String id = entity.getId();
						ProductViewModel chemicalRepository = viewModel1.getChemicalRepository();
						chemicalRepository.getClass();
						Intrinsics.checkNotNullParameter(id, "orgId");
						Intrinsics.checkNotNullParameter(typeName, "typeName");
						// The lookup is keyed by org id, typed name and type name, and its result
						// arrives later through the returned LiveData.
						LiveData asyncResult = chemicalRepository.getChemicalDao().fetchSummaryTotals(id, name, typeName);
						MediatorLiveData<ConsumableValue<Boolean>> restrictedUseEvent = viewModel1.restrictedUseEvent;
						CreateChemicalAction action = new CreateChemicalAction(viewModel1, asyncResult, entity, name, typeName, brandName, formName, epaRegistration);
						// The action receives every collected input and runs through a kind-7
						// CallbackObserver when the query emits. MediatorLiveData observes its
						// sources only while restrictedUseEvent itself has an active observer.
						restrictedUseEvent.addSource(asyncResult, new CallbackObserver(7, action));
					}
				}
			}
				return;
			case 1:
			{
				PlannedWorkAdapter adapter = (PlannedWorkAdapter) first;
				RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) second;
				ZalmeLorListObject listObject = (ZalmeLorListObject) third;
				Intrinsics.checkNotNullParameter(adapter, "this$0");
				Intrinsics.checkNotNullParameter(holder, "$holder");
				Intrinsics.checkNotNullParameter(listObject, "$listObject");
				// A read-only adapter ignores row clicks. The holder must be a ZalmeLorHolder, and
				// the toggle is given the adapter's shared selected set.
				if (!adapter.readOnly) {
					((ZalmeLorHolder) holder).toggleDetails(listObject, adapter.selectedSet);
				}
			}
				return;
			default:
			{
				View capturedView = (View) first;
				SaveFragment fragment = (SaveFragment) second;
				Lazy saveButtonDelegate = (Lazy) third;
				int saveRequestCode = SaveFragment.DEFAULT_REQUEST_CODE;
				Intrinsics.checkNotNullParameter(capturedView, "$view");
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				Intrinsics.checkNotNullParameter(saveButtonDelegate, "$saveButton$delegate");
				// Show a progress indicator on the save button while saving.
				((MaterialButton) saveButtonDelegate.getValue()).setIcon(IndeterminateDrawable.createCircularDrawable(capturedView.getContext(), new CircularProgressIndicatorSpec(capturedView.getContext(), null, 0, R.style.Widget_MaterialComponents_CircularProgressIndicator)));
				// An unset viewModel means the click came before the fragment finished setup; it
				// throws UninitializedPropertyAccessException instead of proceeding.
				AddFieldViewModel viewModel = fragment.viewModel;
				if (viewModel == null) {
					Intrinsics.throwUninitializedPropertyAccessException("viewModel");
					throw null;
				}
				String id = viewModel.application.getSelectedOrg().getId();
				// Because the coroutine lives in the view model scope, it is cancelled when the
				// view model is cleared. It runs on the provider's background dispatcher with the
				// selected org's id.
				BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.dispatcherProvider.background(), CoroutineStart.DEFAULT, new SaveFieldsCoroutine(viewModel, id, null));
			}
				return;
		}
	}

	/**
	 * The argument order is kind first, unlike MappingHandler and ObserverHandler, which take kind
	 * last.
	 */
	public ClickHandler(int kind, Object first, Object second, Object third)
	{
		this.kind = kind;
		this.first = first;
		this.second = second;
		this.third = third;
	}
}
