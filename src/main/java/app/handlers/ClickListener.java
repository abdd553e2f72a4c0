/*
 * One View.OnClickListener serves many screens. The type fixed at construction picks a branch in
 * onClick, and target is cast to the class that branch needs, so a target of the wrong class
 * throws ClassCastException on the first click. Most branches close a dialog or fragment, set a
 * control, or forward the click to a listener or callback. Types 14 and 16 start work in a view
 * model's coroutine scope on its IO dispatcher. Type 9 builds a LorneTroEntity with component
 * links from the creation view model's LiveData, hands it to LorneTroRepository and routes the
 * save result into showValidationError.
 */
package app.handlers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.filter2.FilterDialogFragment;
import app.dispatch4.ObserverAdapter;
import app.dispatch4.TabType;
import app.database.migrations.DoubleMeasurement;
import app.equipment.implement.ImplementsListFragment;
import app.fields.holders.FieldItemViewHolder;
import app.fields.rates.FieldRateViewHolder;
import app.home.machines.MachineViewHolder;
import app.lazylist.LayoutUtils;
import app.creatework.CreateWorkFragment;
import app.model.ChemicalEntity;
import app.model.CropTypeData;
import app.model.FarmEntity;
import app.model.LorneTroComponentLink;
import app.model.LorneTroEntity;
import app.operator.name.AddOperatorFragment;
import app.repository.SaveLorneTroContinuation;
import app.repository.LorneTroRepository;
import app.seasondropdown.SeasonItemViewHolder;
import setuptab.landfields.AddFarmFragment;
import setuptab.landfields.SetupTabSelectBoundaryFragment;
import app.tabs2.GlobalTagsDialogFragment;
import app.tankmixcreation.LoadingObserver;
import app.tankmixcreation.LorneTroRateViewModel;
import app.ui.harvest.RemoteAdjustStepsFragment;
import app.ui.machines.SupportSubMenuFragment;
import analyze.AnalyzeFragment;
import farmdetails.FarmDetailsFragment;
import farmdetails.FarmDetailsViewModel;
import farmdetails.SaveFarmLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import com.wellatec.myoperations.MyOpsEnvironment;
import setup.equipment.MachinesFragment;
import setuptab.equipment.ClearImplementMakeFiltersAction;
import setuptab.equipment.SetupTabEquipmentViewModel;
import navigation.Navigator;
import app.listeners.DeleteConfirmationDialogFragment;

import com.wellatec.myoperations.R;
import com.wellatec.myoperations.data.pojo.UnitOfMeasure;
import com.wellatec.myoperations.generic_list.AssetListDialog;
import com.wellatec.myoperations.generic_list.GenericListFragment2;
import com.wellatec.myoperations.inline_creation.VarietyCreationSummaryFragment;
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationSummaryFragment;
import com.wellatec.myoperations.inline_creation.tank_mix.bundle.LorneTroCreationSolutionRateBundle;
import com.wellatec.myoperations.setup.OrganizationSelectionActivity;
import com.wellatec.myoperations.utility.ConfirmationDialogFragment;
import com.wellatec.myoperations.utility.ConnectivityUtils;
import com.wellatec.myoperations.utility.WorkCreationSettings;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 to 20 each have their own case, and every other
     * value uses the default case.
     */
    public final int type;
    /**
     * The object the chosen branch acts on; each case casts it to a different class, and only type
     * 13 accepts null.
     */
    public final Object target;

    public ClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public final void onClick(View view) {

        int type = this.type;
        Object target = this.target;
        switch (type) {

            // Opens organization selection, marked not cancelable, with request code 500 through
            // the host activity, so the result goes to the activity's onActivityResult and not to
            // this fragment.
            case 0: {
                TermsDialogFragment fragment = (TermsDialogFragment)target;
                int defaultState = TermsDialogFragment.DEFAULT_STATE;
                // checkNotNullParameter throws NullPointerException for a null target; every
                // branch that calls it fails at this point before doing anything else.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intent intent = new Intent(fragment.requireContext(), OrganizationSelectionActivity.class);
                intent.putExtra("is_cancelable_key", false);
                ComponentActivity activity = fragment.getActivity();
                // getActivity is null once the fragment is detached; then nothing is launched, but
                // the dialog is still dismissed.
                if (activity != null) {
                    activity.startActivityForResult(intent, 500);
                }
                fragment.dismiss();
                return;
            }

            // Like types 2, 4, 11, 12, 17 and 18, this branch only closes its own dialog or
            // fragment.
            case 1: {
                FilterDialogFragment dialog = (FilterDialogFragment)target;
                ObjectMapper jsonMapper = FilterDialogFragment.jsonMapper;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            }

            case 2: {
                AssetListDialog dialog = (AssetListDialog)target;
                boolean isShowing = AssetListDialog.isShowing;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            }

            // Calls onAfterDataLoaded on the list fragment at each click; a null target throws
            // NullPointerException at that call.
            case 3: {
                GenericListFragment2 listFragment = (GenericListFragment2)target;
                int defaultIndex2 = GenericListFragment2.DEFAULT_INDEX2;
                listFragment.onAfterDataLoaded();
                return;
            }

            case 4: {
                DialogFragment dialog = (GlobalTagsDialogFragment)target;
                int initialTab = GlobalTagsDialogFragment.INITIAL_TAB;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            }

            // Flips the holder's checkBox at each click; listeners on the check box then fire as
            // they would for a direct tap.
            case 5: {
                FieldItemViewHolder holder = (FieldItemViewHolder)target;
                int viewType = FieldItemViewHolder.viewType;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                holder.checkBox.toggle();
                return;
            }

            // Forwards to the menu listener's openHelpDocs, using whatever listener
            // getMenuListener returns at click time.
            case 6: {
                SupportSubMenuFragment fragment = (SupportSubMenuFragment)target;
                int defaultValue = SupportSubMenuFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getMenuListener().openHelpDocs();
                return;
            }

            // The target must be an AllMachinesViewHolder; the click goes to its
            // navigationListener.
            case 7: {
                MachineViewHolder holder = (MachineViewHolder.AllMachinesViewHolder)target;
                int placeholderId = MachineViewHolder.AllMachinesViewHolder.placeholderId;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                holder.navigationListener.onAllMachinesClicked();
                return;
            }

            // Asks for confirmation before the variety being created is discarded; the dialog
            // lives in this fragment's child manager, so it goes away with the fragment.
            case 8: {
                Fragment fragment = (VarietyCreationSummaryFragment)target;
                int resultCodeCanceled = VarietyCreationSummaryFragment.RESULT_CODE_CANCELED;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                int defaultRequestCode = ConfirmationDialogFragment.DEFAULT_REQUEST_CODE;
                ConfirmationDialogFragment.Factory.newInstanceWithDefaults(R.string.are_you_sure, R.string.INFORMATION_WILL_BE_DISCARDED, R.string.FLEET_OPTIMIZATION_CUSTOM_VIEWS_DISCARD, R.string.CANCEL, 0, 112).show(fragment.getChildFragmentManager(), null);
                return;
            }

            // Saves a new LorneTroEntity. The nested checks need selectedChemicals, rateBundles,
            // editedRate and its chemical, searchQuery, currentRate and addedChemicals all to be
            // non-null; if any one is null, the click does nothing and no event is logged.
            case 9: {
                LorneTroCreationSummaryFragment fragment = (LorneTroCreationSummaryFragment)target;
                int unsetValue = LorneTroCreationSummaryFragment.unsetValue;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                LorneTroRateViewModel viewModel = fragment.viewModel;
                // viewModel is lateinit, so reading it unset throws
                // UninitializedPropertyAccessException; the throw null after that is never
                // reached.
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                List selectedChemicals = (List)viewModel.selectedChemicals.getValue();
                if (selectedChemicals != null) {
                    Map rateBundles = (Map)viewModel.rateBundles.getValue();
                    if (rateBundles != null) {
                        LorneTroCreationSolutionRateBundle editedRate = (LorneTroCreationSolutionRateBundle)viewModel.editedRate.getValue();
                        if (editedRate != null) {
                            ChemicalEntity chemicalEntity = editedRate.getChemicalEntity();
                            if (chemicalEntity != null) {
                                String searchQuery = (String)viewModel.searchQuery.getValue();
                                if (searchQuery != null) {
                                    LorneTroCreationSolutionRateBundle currentRate = (LorneTroCreationSolutionRateBundle)viewModel.currentRate.getValue();
                                    if (currentRate != null) {
                                        List addedChemicals = (List)viewModel.addedChemicals.getValue();
                                        if (addedChemicals != null) {
                                            // Set before the entity is built, so it is already
                                            // true while the save job runs.
                                            viewModel.initialized = true;
                                            Bundle bundle = new Bundle();
                                            // The analytics bundle records only how many chemicals
                                            // were selected.
                                            bundle.putInt("chemical_count", selectedChemicals.size());
                                            WorkCreationSettings.InlineCreationSource source = WorkCreationSettings.INSTANCE.getDefaultSource();
                                            int sourceOrdinal = source.ordinal();
                                            AnalyticsHelper analyticsHelper = viewModel.settingsRepository;
                                            // The event name depends on the default source's
                                            // ordinal: ordinals 0 and 1 each log their own name,
                                            // and any other ordinal logs nothing.
                                            switch (sourceOrdinal){
                                                case 0:
                                                    analyticsHelper.logEvent(bundle, "PLAN_CREATE_INLINE_TANK_MIX_SAVED");
                                                    break;
                                                    

                                                case 1:
                                                    analyticsHelper.logEvent(bundle, "inline_tank_mix_created");
                                                    break;
                                            }
                                            
                                            LorneTroEntity lorneTro = new LorneTroEntity();
                                            // The entity belongs to the current organization and
                                            // takes the search text as its name.
                                            lorneTro.setOrgId(viewModel.application.getCurrentOrganization().getId());
                                            lorneTro.name = searchQuery;
                                            DoubleMeasurement solutionRate = new DoubleMeasurement();
                                            // The solution rate comes from currentRate. Its unit
                                            // string must be non-null or the check below throws
                                            // NullPointerException, and a null rate is stored as
                                            // 0.0.
                                            String unitOfMeasure = currentRate.getUnit().getUnitOfMeasure();
                                            Intrinsics.checkNotNullParameter(unitOfMeasure, "<set-?>");
                                            solutionRate.unit = unitOfMeasure;
                                            Double rate = currentRate.getRate();
                                            solutionRate.value = rate != null ? rate.doubleValue() : 0.0d;
                                            lorneTro.solutionRate = solutionRate;
                                            // The carrier rate is taken from editedRate in the
                                            // same way, and editedRate's chemical becomes the
                                            // local carrier id further down.
                                            DoubleMeasurement carrierRate = new DoubleMeasurement();
                                            String unitOfMeasure1 = editedRate.getUnit().getUnitOfMeasure();
                                            Intrinsics.checkNotNullParameter(unitOfMeasure1, "<set-?>");
                                            carrierRate.unit = unitOfMeasure1;
                                            Double rate1 = editedRate.getRate();
                                            carrierRate.value = rate1 != null ? rate1.doubleValue() : 0.0d;
                                            lorneTro.carrierRate = carrierRate;
                                            // The classification is stored by its enum constant
                                            // name.
                                            lorneTro.setMaterialClassification(currentRate.getMaterialClassification().name());
                                            Iterable iterable = (Iterable)addedChemicals;
                                            // collectionSizeOrDefault presizes the list to the
                                            // collection's size, or to 10 when the iterable is not
                                            // a Collection.
                                            ArrayList list = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                                            // Each entry of addedChemicals is read as
                                            // CropTypeData, and only its name is kept as a target
                                            // crop.
                                            for (CropTypeData cropType : (Iterable<CropTypeData>)iterable) {
                                                list.add(cropType.getName());
                                            }
                                            // toList gives the entity its own list; with no
                                            // entries, targetCrops is empty rather than null.
                                            lorneTro.targetCrops = kotlin.collections.CollectionsKt.toList(list);
                                            // sourceNode comes from the process-wide environment,
                                            // not from the view model.
                                            lorneTro.setSourceNode(MyOpsEnvironment.env.getMyOpsContributionDefinitionId());
                                            lorneTro.setLocalCarrierId(chemicalEntity.getId());
                                            List arrayList = new ArrayList();
                                            // One component link per selected chemical that has a server id
                                            for (ChemicalEntity chemical : (List<ChemicalEntity>)selectedChemicals) {
                                                String serverId = chemical.getServerId();
                                                if (serverId != null) {
                                                    DoubleMeasurement measurement = new DoubleMeasurement();
                                                    // The rate is looked up in rateBundles by server id.
                                                    // For example, server id "s1" mapped to a bundle
                                                    // with rate 2.5 and unit "L/ha" gives a link of 2.5
                                                    // L/ha. With no bundle for "s1" the link gets 0.0
                                                    // and an empty unit, and a chemical whose server id
                                                    // is null gets no link at all.
                                                    LorneTroCreationSolutionRateBundle bundle1 = (LorneTroCreationSolutionRateBundle) rateBundles.get(serverId);
                                                    double doubleValue;
                                                    if (bundle1 != null) {
                                                        Double rate2 = bundle1.getRate();
                                                        doubleValue = rate2 != null ? (double)rate2 : 0.0d;
                                                    } else {
                                                        doubleValue = 0.0d;
                                                    }
                                                    measurement.value = doubleValue;
                                                    // The unit is looked up separately, so a bundle
                                                    // whose unit is null still yields a link with an
                                                    // empty unit string.
                                                    LorneTroCreationSolutionRateBundle bundle2 = (LorneTroCreationSolutionRateBundle)rateBundles.get(serverId);
                                                    String unitOfMeasure2;
                                                    if (bundle2 != null) {
                                                        UnitOfMeasure unit = bundle2.getUnit();
                                                        unitOfMeasure2 = unit != null ? unit.getUnitOfMeasure() : null;
                                                    } else {
                                                        unitOfMeasure2 = null;
                                                    }
                                                    measurement.unit = unitOfMeasure2 != null ? unitOfMeasure2 : "";
                                                    // Links point at lorneTro.localId. It must already be
                                                    // set on the new entity, because the save has not
                                                    // run yet.
                                                    arrayList.add(new LorneTroComponentLink(lorneTro.uuid, chemical.getId(), measurement));
                                                }
                                            }
                                            // showValidationError is a MediatorLiveData, so it
                                            // watches the source result only while it has an
                                            // active observer itself.
                                            MediatorLiveData<Boolean> showValidationError = viewModel.showValidationError;
                                            LorneTroRepository lorneTroRepository = viewModel.lorneTroRepository;
                                            // getClass here makes a null repository throw
                                            // NullPointerException before any save is launched.
                                            lorneTroRepository.getClass();
                                            MutableLiveData result = new MutableLiveData<>();
                                            // The repository runs SaveLorneTroContinuation with
                                            // the entity, the links and result; onClick returns
                                            // without waiting for the save.
                                            lorneTroRepository.launchSyncJob(new SaveLorneTroContinuation(lorneTroRepository, lorneTro, arrayList, result));
                                            LoadingObserver loadingObserver = new LoadingObserver(viewModel);
                                            // Each value posted to result is passed on to an
                                            // ObserverAdapter built with type 10 around
                                            // LoadingObserver.
                                            showValidationError.addSource(result, new ObserverAdapter(10, loadingObserver));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }

            // Opens an AssetListDialog for the single MANUAL_DOC_FIELDS tab in the child fragment
            // manager; the factory can return null, and then nothing is shown.
            case 10: {
                Fragment fragment = (CreateWorkFragment)target;
                int emptyIndex = CreateWorkFragment.EMPTY_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                boolean isShowing = AssetListDialog.isShowing;
                DialogFragment dialog = AssetListDialog.Factory.newInstance(LayoutUtils.singletonList2(TabType.MANUAL_DOC_FIELDS), null, null, false, kotlin.collections.MapsKt.emptyMap(), false, false);
                if (dialog != null) {
                    dialog.show(fragment.getChildFragmentManager(), null);
                }
                return;
            }

            case 11: {
                RemoteAdjustStepsFragment fragment = (RemoteAdjustStepsFragment)target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.dismiss();
                return;
            }

            case 12: {
                AddOperatorFragment fragment = (AddOperatorFragment)target;
                int placeholder = AddOperatorFragment.placeholder;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.dismiss();
                return;
            }

            // Here target is a Kotlin callback and not a screen object; a null callback turns the
            // click into a no-op.
            case 13: {
                Function0 callback = (Function0)target;
                int initialIndex = FieldRateViewHolder.INITIAL_INDEX;
                if (callback != null) {
                    callback.invoke();
                }
                return;
            }

            // Clears the implement-make filters on the view model's IO dispatcher inside its
            // scope, so the work is cancelled if the view model is cleared; the click itself
            // returns at once.
            case 14: {
                ImplementsListFragment fragment = (ImplementsListFragment)target;
                int initialValue = ImplementsListFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SetupTabEquipmentViewModel viewModel = fragment.equipmentViewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("equipmentViewModel");
                    throw null;
                }
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), viewModel.getDispatcherProvider().io(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new ClearImplementMakeFiltersAction(viewModel).invoke(continuation));
                return;
            }

            case 15: {
                MachinesFragment fragment = (MachinesFragment)target;
                int defaultValue = MachinesFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.showFilterDialog(1);
                return;
            }

            // The farm name, name input and archived flag are read at click time and captured, so
            // the save coroutine works on the values as they were at the click. getFarmState must
            // already hold a farm, because isArchived is called directly on its value.
            case 16: {
                FarmDetailsFragment listener = (FarmDetailsFragment)target;
                int initialState = FarmDetailsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(listener, "this$0");
                FarmDetailsViewModel viewModel = listener.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                String farmName = (String)viewModel.getFarmNameState().getValue();
                String nameInput = (String)viewModel.getNameInput().getValue();
                boolean archived = ((FarmEntity)viewModel.getFarmState().getValue()).isArchived();
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), viewModel.getDispatcherProvider().io(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new SaveFarmLambda(viewModel, farmName, archived, nameInput).invoke(continuation));
                return;
            }

            case 17: {
                AddFarmFragment fragment = (AddFarmFragment)target;
                int noValue = AddFarmFragment.NO_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.dismiss();
                return;
            }

            case 18: {
                SetupTabSelectBoundaryFragment fragment = (SetupTabSelectBoundaryFragment)target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.dismiss();
                return;
            }

            case 19: {
                // A permission step screen inside a navigator-hosted flow.
                Fragment fragment = (Fragment)target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Walk up the parent chain until the enclosing navigator is found
                Fragment fragment1 = fragment.requireParentFragment();
                Intrinsics.checkNotNullExpressionValue(fragment1, "requireParentFragment()");
                // requireParentFragment throws IllegalStateException when a fragment has no
                // parent, so a screen with no Navigator ancestor ends in that exception and does
                // not loop forever.
                while (!(fragment1 instanceof Navigator)) {
                    fragment1 = fragment1.requireParentFragment();
                    Intrinsics.checkNotNullExpressionValue(fragment1, "curr.requireParentFragment()");
                }
                ((Navigator)fragment1).popBackStack();
                return;
            }

            // Deleting needs a connection. Online, a delete confirmation is shown on the parent
            // manager, with this fragment as its target and request code 0. Offline, an
            // information dialog with the offline message and an OK button is shown on the child
            // manager instead.
            case 20: {
                AnalyzeFragment fragment = (AnalyzeFragment)target;
                Integer integer = AnalyzeFragment.DEFAULT_HEADER_HEIGHT;
                fragment.getClass();
                new ConnectivityUtils();
                if (ConnectivityUtils.isNetworkConnected(fragment.requireContext())) {
                    DeleteConfirmationDialogFragment deleteDialog = new DeleteConfirmationDialogFragment();
                    deleteDialog.setTargetFragment(fragment, 0);
                    deleteDialog.show(fragment.getParentFragmentManager(), null);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("message_res", R.string.OFFLINE_MESSAGE_DELETING_DATA);
                    bundle.putInt("accept_button_title", R.string.ok);
                    ConfirmationDialogFragment confirmDialog = new ConfirmationDialogFragment();
                    confirmDialog.setArguments(bundle);
                    confirmDialog.show(fragment.getChildFragmentManager(), null);
                }
                return;
            }

            // Every type not matched above, negative values and 21 or higher included, lands here
            // and casts target to SeasonItemViewHolder.
            default: {
                SeasonItemViewHolder holder = (SeasonItemViewHolder)this.target;
                int typeItem = SeasonItemViewHolder.TYPE_ITEM;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // setChecked(true) only selects the item, so clicking an item that is already
                // checked leaves it checked.
                holder.radioButton.setChecked(true);
                return;
            }

        }
    }
}
