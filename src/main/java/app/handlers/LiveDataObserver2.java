/*
 * LiveData Observer that switches on the type fixed at construction to one of thirteen screen
 * reactions. Each case casts target to the screen or view it expects and the emitted value to its
 * payload. Seven cases receive a ConsumableValue, call consume() and treat null as nothing to do;
 * case 11 hides its progress bar before that check. The other six take a plain String, List or
 * Boolean and apply it on every change.
 */
package app.handlers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatec.myoperations.MainActivity;
import com.wellatec.myoperations.R;
import com.wellatec.myoperations.apiservices.pojos.dataediting.CropSeasonEdit;
import com.wellatec.myoperations.apiservices.pojos.dataediting.CropSeasonEdits;
import com.wellatec.myoperations.data.pojo.BannerMessage;
import com.wellatec.myoperations.data.pojo.MessageType;
import com.wellatec.myoperations.data_editing.editing_flow.edit_operation.BelroZaOperationEditFragment;
import com.wellatec.myoperations.inline_creation.VarietyCreationCropListFragment;
import com.wellatec.myoperations.inline_creation.product.ProductCreationTypeListFragment;
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationDaldeRixFragment;
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationSolutionRatesFragment;
import com.wellatec.myoperations.plan.CreatePlannedWorkActivity;
import com.wellatec.myoperations.setup.OrganizationSelectionActivity;
import com.wellatec.myoperations.utility.ConfirmationDialogFragment;
import com.wellatec.myoperations.utility.ConsumableValue;
import com.google.android.material.button.MaterialButton;

import java.util.List;

import analyze.AnalyzeFragment;
import app.dalderix.DaldeRixFragment;
import androidx.navigation.fragment.NavHostFragment;
import app.dispatch4.ListViewModel;
import app.model.CropTypeData;
import app.orgselection.ConnectionErrorDialog;
import app.tankmixcreation.RateValidationErrorDialog;
import app.tankmixcreation.SolutionRateAdapter;
import app.loading.LoadingDialog;
import snackbar.SnackbarFactory;
import app.variety.VarietyCreationCropListFragmentArgs;
import app.variety.ActionVarietyCreationCropListFragmentToVarietyCreationProductCompanyListFragment;
import app.listeners.FailedCountDialogFragment;
import unitselection.UnitSelectionFragment;

public final class LiveDataObserver2 implements Observer {
    public final int type;
    public final Object target;

    public LiveDataObserver2(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.type;
        Object obj2 = this.target;
        switch (kind) {
            case 0:
                // Shows a ConnectionErrorDialog carrying the consumed text under the "message"
                // argument key.
                final MainActivity mainActivity = (MainActivity) obj2;
                ConsumableValue consumableValue = (ConsumableValue) obj;
                String message = (String) consumableValue.consume();
                if (message == null) {
                    return;
                }
                ConnectionErrorDialog connectionErrorDialog = new ConnectionErrorDialog();
                Bundle messageBundle = new Bundle();
                messageBundle.putString("message", message);
                connectionErrorDialog.setArguments(messageBundle);
                connectionErrorDialog.show(mainActivity.getSupportFragmentManager(), (String) null);
                return;
            case 1:
                BelroZaOperationEditFragment belroZaOperationEditFragment = (BelroZaOperationEditFragment) obj2;
                final ConsumableValue consumableValue2 = (ConsumableValue) obj;
                Boolean bool = (Boolean) consumableValue2.consume();
                if (bool == null) {
                    return;
                }
                // On true, the edit screen returns its results to the host activity and closes it;
                // on false, a FailedCountDialogFragment is shown with a failed count of 0 under
                // the fragment's dialogTag.
                if (bool.booleanValue() == true) {
                    Intent intent = new Intent();
                    CropSeasonEdits value = belroZaOperationEditFragment.viewModel.cropSeasonEdits;
                    if (value != null) {
                        // firstOrNull yields null for an empty edits list, in which case the
                        // crop-season extra is simply left out.
                        CropSeasonEdit cropSeasonEdit = (CropSeasonEdit) kotlin.collections.CollectionsKt.firstOrNull(value.getEdits());
                        if (cropSeasonEdit != null) {
                            intent.putExtra("bundleKeyCropSeasonEdit", cropSeasonEdit);
                        }
                    }
                    String str = belroZaOperationEditFragment.viewModel.editedOperationId;
                    if (str != null) {
                        intent.putExtra("bundleKeyNewFieldOperationId", str);
                    }
                    // getActivity is null once the fragment is detached, and then both setResult
                    // (-1 is RESULT_OK) and finish are skipped.
                    Activity activity = belroZaOperationEditFragment.getActivity();
                    if (activity != null) {
                        activity.setResult(-1, intent);
                    }
                    Activity hostActivity = belroZaOperationEditFragment.getActivity();
                    if (hostActivity != null) {
                        hostActivity.finish();
                        return;
                    }
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("bundleKeyFailedCount", 0);
                FailedCountDialogFragment failedCountDialogFragment = new FailedCountDialogFragment();
                failedCountDialogFragment.setArguments(bundle);
                failedCountDialogFragment.show(belroZaOperationEditFragment.getParentFragmentManager(), belroZaOperationEditFragment.dialogTag);
                return;
            case 2:
                final ListViewModel listViewModel = (ListViewModel) obj2;
                final String filter = (String) obj;
                // Every new filter string goes straight to applyFilter, so the list refilters on
                // each change.
                listViewModel.applyFilter(filter);
                return;
            case 3:
                DaldeRixFragment daldeRixFragment = (DaldeRixFragment) obj2;
                List value2 = (List) obj;
                // Each emission only triggers addQuickFilterChips, and the fragment builds the
                // chips itself.
                daldeRixFragment.addQuickFilterChips();
                return;
            case 4:
                final UnitSelectionFragment unitSelectionFragment = (UnitSelectionFragment) obj2;
                ConsumableValue consumableValue3 = (ConsumableValue) obj;
                Boolean bool_ = (Boolean) consumableValue3.consume();
                // This returns for null and for true, so the rate validation error dialog appears
                // only when false is consumed.
                if (bool_ == null || !(!bool_)) {
                    return;
                }
                Bundle bundle2 = new Bundle();
                bundle2.putInt("message", R.string.TANK_MIX_RATE_VALIDATION_ERROR_MESSAGE);
                RateValidationErrorDialog dialogFragment = new RateValidationErrorDialog();
                dialogFragment.setArguments(bundle2);
                dialogFragment.show(unitSelectionFragment.getParentFragmentManager(), "a");
                return;
            case 5:
                final VarietyCreationCropListFragment varietyCreationCropListFragment = (VarietyCreationCropListFragment) obj2;
                ConsumableValue consumableValue4 = (ConsumableValue) obj;
                CropTypeData cropTypeData = (CropTypeData) consumableValue4.consume();
                if (cropTypeData == null) {
                    return;
                }
                NavController navController = NavHostFragment.findNavController(varietyCreationCropListFragment);
                // requireArguments throws IllegalStateException if the fragment was created
                // without arguments.
                VarietyCreationCropListFragmentArgs state = VarietyCreationCropListFragmentArgs.fromBundle(varietyCreationCropListFragment.requireArguments());
                String string = cropTypeData.getName();
                String productLocalId = state.getName();
                // The action gets the name read from this fragment's arguments first and the
                // chosen crop type's name second.
                navController.navigate(new ActionVarietyCreationCropListFragmentToVarietyCreationProductCompanyListFragment(productLocalId, string));
                return;
            case 6:
                MaterialButton materialButton2 = (MaterialButton) obj2;
                Boolean valid = (Boolean) obj;
                // The button's enabled state follows each validity value; a null Boolean would
                // throw NullPointerException when unboxed.
                materialButton2.setEnabled(valid.booleanValue());
                return;
            case 7:
                ProductCreationTypeListFragment productCreationTypeListFragment = (ProductCreationTypeListFragment) obj2;
                Boolean valid2 = (Boolean) obj;
                // Same rule as above, applied to the apply button held in the fragment's list
                // binding.
                MaterialButton materialButton = (MaterialButton) productCreationTypeListFragment.listBinding.applyButton;
                materialButton.setEnabled(valid2.booleanValue());
                return;
            case 8:
                LorneTroCreationDaldeRixFragment lorneTroCreationDaldeRixFragment = (LorneTroCreationDaldeRixFragment) obj2;
                ConsumableValue consumableValue5 = (ConsumableValue) obj;
                Boolean limitExceeded = (Boolean) consumableValue5.consume();
                if (limitExceeded == null) {
                    return;
                }
                // Only a consumed true shows the limit dialog; false and null both return without
                // showing anything.
                if (!limitExceeded.booleanValue()) {
                    return;
                }
                Bundle bundle3 = new Bundle();
                String string2 = lorneTroCreationDaldeRixFragment.getString(R.string.TANK_MIXES_CANNOT_EXCEED);
                // Kotlin's replace swaps every "{0}" in the localized text, matching case exactly,
                // for the literal 20.
                bundle3.putString("message", kotlin.text.StringsKt.replace(string2, "{0}", "20", false));
                bundle3.putInt("accept_button_title", R.string.OK);
                ConfirmationDialogFragment confirmationDialogFragment = new ConfirmationDialogFragment();
                confirmationDialogFragment.setArguments(bundle3);
                // The dialog goes on the child fragment manager under the fragment's TAG, so it
                // lives and dies with this fragment.
                confirmationDialogFragment.show(lorneTroCreationDaldeRixFragment.getChildFragmentManager(), lorneTroCreationDaldeRixFragment.TAG);
                return;
            case 9:
                LorneTroCreationSolutionRatesFragment lorneTroCreationSolutionRatesFragment = (LorneTroCreationSolutionRatesFragment) obj2;
                List list = (List) obj;
                SolutionRateAdapter solutionRateAdapter = lorneTroCreationSolutionRatesFragment.adapter;
                // The list is assigned first, then notifyDataSetChanged redraws every row; with no
                // adapter yet, both steps are skipped and this list is not kept.
                if (solutionRateAdapter != null) {
                    solutionRateAdapter.solutionRates = list;
                }
                RecyclerView.Adapter ratesAdapter = lorneTroCreationSolutionRatesFragment.adapter;
                if (ratesAdapter == null) {
                    return;
                }
                ratesAdapter.notifyDataSetChanged();
                return;
            case 10:
                CreatePlannedWorkActivity createPlannedWorkActivity = (CreatePlannedWorkActivity) obj2;
                Boolean bool4 = (Boolean) obj;
                // Each emitted Boolean is passed on as is; a null would fail when unboxed.
                createPlannedWorkActivity.setConfirmationRequired(bool4.booleanValue());
                return;
            case 11:
                OrganizationSelectionActivity organizationSelectionActivity = (OrganizationSelectionActivity) obj2;
                final ConsumableValue consumableValue6 = (ConsumableValue) obj;
                // The progress bar is hidden on every emission, even one whose value was already
                // consumed, before the Integer is read.
                organizationSelectionActivity.progressBar.setVisibility(8);
                Integer num = (Integer) consumableValue6.consume();
                if (num == null) {
                    return;
                }
                final int intValue = num.intValue();

                // The consumed Integer is the factory's first argument, with R.string.OK as the
                // accept button; the dialog is shown under "equipment_lookup_error".
                ConfirmationDialogFragment confirmationDialogFragment2 = ConfirmationDialogFragment.Factory.newInstance(intValue, 0, 0, R.string.OK, true, false, 0);
                final OrganizationSelectionActivity activity3 = organizationSelectionActivity;
                confirmationDialogFragment2.show(activity3.getSupportFragmentManager(), "equipment_lookup_error");

                return;
            default:
                AnalyzeFragment analyzeFragment = (AnalyzeFragment) obj2;
                ConsumableValue consumableValue7 = (ConsumableValue) obj;
                BannerMessage bannerMessage = (BannerMessage) consumableValue7.consume();
                if (bannerMessage == null) {
                    return;
                }
                // Only a LoadingDialog found under tag "g" is dismissed; any other fragment under
                // that tag stays.
                Fragment fragmentByTag = analyzeFragment.getChildFragmentManager().findFragmentByTag("g");
                if (fragmentByTag instanceof LoadingDialog) {
                    ((LoadingDialog) fragmentByTag).dismiss();
                }
                // The banner is queued as a snackbar in snackbarContainer; only the SUCCESS type
                // also pops the screen, so other types keep the user where they are.
                analyzeFragment.viewModel.cropRepository.enqueue(SnackbarFactory.create(analyzeFragment.requireContext(), analyzeFragment.snackbarContainer, bannerMessage.getMessage(), bannerMessage.getType(), ""));
                if (bannerMessage.getType() == MessageType.SUCCESS) {
                    analyzeFragment.popScreen();
                    return;
                }
                return;
        }
    }
}
