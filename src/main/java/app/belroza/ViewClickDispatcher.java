/*
 * Acts as a single click listener shared by many screens. The action picks the behavior, and the
 * target must be the matching type, or the cast throws ClassCastException. The branches close or
 * dismiss screens, navigate, show confirmation or add dialogs, start background updates in a view
 * model's scope, forward clicks to fragment handlers, toggle password visibility, and by default
 * confirm a time picker.
 */
package app.belroza;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.dispatch4.ItemActionListener;
import app.equipment.implement.ImplementsListFragment;
import app.lifecycle.observer.RateUnitFragment;
import app.machine.monitor.MachineMeasurementsFragment;
import app.map.MapTabFragment;
import app.rateunit.RateUnitHost;
import setuptab.landfields.AddClientFragment;
import setuptab.landfields.SelectClientFragment;
import setuptab.equipment.ClearImplementTypeFiltersAction;
import setuptab.equipment.SetupTabEquipmentViewModel;
import app.ui.listeners.NotificationSettingsFragment;
import unitselection.UnitSelectionFragment;
import app.variety.list.VarietyViewHolder;
import app.viewmodel.mapping.PlanTabViewModel;
import app.viewmodel.mapping.UpdatePrioritiesCoroutineKt;

import com.wellatec.myoperations.R;
import com.wellatec.myoperations.data.pojo.UnitOfMeasure;
import com.wellatec.myoperations.data_editing.editing_flow.field_selection.BelroZaGroupBySelectionFragment;
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationCropListFragment;
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationSummaryFragment;
import com.wellatec.myoperations.inline_creation.tank_mix.bundle.LorneTroCreationSolutionRateBundle;
import com.wellatec.myoperations.map.field_details.FieldDetailsFragment;
import com.wellatec.myoperations.map.flag_details.NorsaVoFragment;
import com.wellatec.myoperations.map.machine_details.MachineDetailsFragment;
import com.wellatec.myoperations.plan.PlanWorkListFragment;
import com.wellatec.myoperations.summary.view.SummaryAnalysisTableHeader;
import com.wellatec.myoperations.utility.ConfirmationDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ViewClickDispatcher implements View.OnClickListener {
    /**
     * Each value from 0 to 17 has its own case. Any other value falls to the time picker branch.
     */
    public final int action;
    public final Object target;

    public ViewClickDispatcher(Object obj, int i) {
        action = i;
        target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                Fragment fragment = (BelroZaGroupBySelectionFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // requireActivity throws if the fragment is no longer attached.
                fragment.requireActivity().finish();
                return;
            }
            case 1: {
                VarietyViewHolder viewHolder = (VarietyViewHolder) target;
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                // Forwards a row click to the radio button, so its checked state and its own
                // listener respond as if it were tapped.
                viewHolder.getRadioButton().performClick();
                return;
            }
            case 2: {
                UnitSelectionFragment fragment = (UnitSelectionFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                List<UnitOfMeasure> list = fragment.getViewModel().getLiquidUnits();
                LorneTroCreationSolutionRateBundle value = fragment.getViewModel().getSolutionRateBundles().getValue();
                // Offers the liquid units with the current bundle's unit preselected, or null when
                // no bundle is set. The remaining arguments are passed as given.
                fragment.showUnitSelection(list, value != null ? value.getUnit() : null, true, "");
                return;
            }
            case 3: {
                DialogFragment dialog = (NotificationSettingsFragment) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            }
            case 4: {
                Fragment fragment = (LorneTroCreationCropListFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ConfirmationDialogFragment.Factory.newInstanceWithDefaults(R.string.are_you_sure,
                        R.string.INFORMATION_WILL_BE_DISCARDED, R.string.FLEET_OPTIMIZATION_CUSTOM_VIEWS_DISCARD,
                        R.string.CANCEL, 0, 112).show(fragment.getChildFragmentManager(), null);
                return;
            }
            case 5: {
                LorneTroCreationSummaryFragment fragment = (LorneTroCreationSummaryFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Saves first, so the summary state is stored before navigation leaves this
                // screen.
                fragment.saveSummaryState();
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.action_lorneTroCreationSummaryFragment_to_carrierListFragment));
                return;
            }
            case 6: {
                ItemActionListener listener = (ItemActionListener) target;
                Intrinsics.checkNotNullParameter(listener, "$chemicalClickListener");
                // Reports a click with a null item instead of a specific one.
                listener.onItemClick(null);
                return;
            }
            case 7: {
                MapTabFragment fragment = (MapTabFragment) target;
                fragment.clearSelection();
                // The location layer is refreshed only once the map exists. The selection is
                // cleared and the camera updated either way.
                if (fragment.map != null) fragment.updateMyLocationLayer();
                fragment.updateCameraToSelection();
                return;
            }
            case 8:
                // Delegates to the fragments' own handlers and passes the clicked view along.
                FieldDetailsFragment.onParentMapActionClickAlt((FieldDetailsFragment) target, view);
                return;
            case 9:
                NorsaVoFragment.onDirectionsClicked((NorsaVoFragment) target, view);
                return;
            case 10:
                ((MachineDetailsFragment) target).onSheetCloseClick(view);
                return;
            case 11: {
                BottomSheetDialogFragment dialog = (MachineMeasurementsFragment) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            }
            case 12: {
                PlanWorkListFragment fragment = (PlanWorkListFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                PlanTabViewModel viewModel = fragment.planViewModel;
                if (viewModel == null) {
                    // planViewModel is a late-initialized property. Clicking before it is set
                    // throws here.
                    Intrinsics.throwUninitializedPropertyAccessException("planViewModel");
                    throw null;
                }
                // Save a snapshot of the changed priorities in the background
                LinkedHashMap map = new LinkedHashMap<>(viewModel.priorityChanges);
                // The copy is taken before launching, so later main-thread changes to
                // priorityChanges do not affect the background update. Reorder mode is closed
                // immediately, without waiting for the update to finish.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), viewModel.getDispatcherProvider().io(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (scope, continuation) -> UpdatePrioritiesCoroutineKt.updatePriorities(viewModel, map, continuation));
                viewModel.isReorderMode.setValue(Boolean.FALSE);
                fragment.closeReorderMode();
                return;
            }
            case 13: {
                Fragment fragment = (RateUnitFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity activity = fragment.requireActivity();
                RateUnitHost host = null;
                // Opens the rate unit selection only when the host activity implements
                // RateUnitHost. Otherwise the click does nothing.
                if (activity instanceof RateUnitHost) {
                    host = (RateUnitHost) activity;
                }
                if (host != null) {
                    host.openRateUnitSelection();
                }
                return;
            }
            case 14: {
                ImplementsListFragment fragment = (ImplementsListFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SetupTabEquipmentViewModel viewModel = fragment.equipmentViewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("equipmentViewModel");
                    throw null;
                }
                // Runs in the view model's scope on IO, so clearing the view model cancels the
                // work.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), viewModel.getDispatcherProvider().io(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (scope, continuation) -> new ClearImplementTypeFiltersAction(viewModel).invoke(continuation));
                return;
            }
            case 15: {
                Fragment fragment = (SelectClientFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The tag lets the add client dialog be found later in the child fragment manager.
                new AddClientFragment().show(fragment.getChildFragmentManager(), "setup tab add client fragment tag");
                return;
            }
            case 16: {
                SummaryAnalysisTableHeader header = (SummaryAnalysisTableHeader) target;
                Intrinsics.checkNotNullParameter(header, "this$0");
                // Column index 1 is fixed for this header control.
                header.onColumnClicked(1);
                return;
            }
            case 17: {
                // The target is the password field itself.
                TextView editText = (TextView) target;
                if (editText != null) {
                    // Toggle password visibility while keeping the cursor position
                    int selectionEnd = editText.getSelectionEnd();
                    TextView current = editText;
                    if (current != null && current.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        editText.setTransformationMethod(null);
                    } else {
                        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // getSelectionEnd returns -1 when there is no selection, and then nothing is
                    // restored. The cast requires the target to be an EditText.
                    if (selectionEnd >= 0) {
                        ((android.widget.EditText) editText).setSelection(selectionEnd);
                    }
                }
                return;
            }
            // The default branch expects the time picker dialog as target: its OK button hands
            // the chosen time to the dialog's OnTimeSetListener, if any.
            default: {
                com.wdullaer.materialdatetimepicker.time.TimePickerDialog dialog =
                        (com.wdullaer.materialdatetimepicker.time.TimePickerDialog) target;
                // The listener is notified before dismissal, while the dialog still holds the
                // chosen time.
                dialog.notifyOnDateListener();
                dialog.dismiss();
                return;
            }
        }
    }
}
