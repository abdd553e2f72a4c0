/*
 * Routes clicks from many different screens through one View.OnClickListener. The constructor
 * stores a target object and an int, and onClick casts the target to the type that int's branch
 * expects before acting on it. Depending on the branch, a click pages a calendar back, posts a
 * delete request, moves a page indicator, navigates up, or checks a radio button. Other branches
 * launch coroutines in a view model's scope, show discard confirmations, open machine details in
 * the setup tab, or close and dismiss screens. If the target's type does not match its clickType,
 * the click throws ClassCastException.
 */
package app.calendar;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import actions.ActionHost;

import setuptab.landfields.SearchTextListener;
import setuptab.landfields.SelectClientFragment;
import setuptab.landfields.SetupTabSelectClientViewModel;

import app.clientdetails.ChildFragmentHostPlan;
import app.clientdetails.ClientDetailsViewModel;
import app.clientdetails.SaveClientAction;

import app.homemenu.HomeMenuDialogFragment;

import app.model.CompanyEntity;
import app.model.MachineEntity;

import app.plan.FieldSelectionFragment;
import app.plan.PlanViewActions;

import app.plan.send.SendToGen4Fragment;

import app.setup.tab.SetupTabContainerFragment;

import app.ui.listeners2.SeasonViewHolder;

import app.variety.SelectNextProductCompanyContinuation;
import app.variety.VarietyCreationProductCompanyListViewModel;

import app.viewmodel.DashboardPagerAdapter;
import app.viewmodel.DashboardTab;
import app.viewmodel.DashboardTabHostFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import com.applandeo.materialcalendarview.CalendarView;
import com.wellatec.myoperations.MainActivity;
import com.wellatec.myoperations.R;
import com.wellatec.myoperations.customviews.PageIndicator;
import com.wellatec.myoperations.data_editing.editing_flow.edit_operation.BelroZaOperationEditFragment;
import com.wellatec.myoperations.inline_creation.VarietyCreationProductCompanyListFragment;
import com.wellatec.myoperations.inline_creation.product.ProductCreationBrandListFragment;
import com.wellatec.myoperations.inline_creation.product.ProductCreationSummaryFragment;
import com.wellatec.myoperations.summary.view.SummaryAnalysisTableHeader;
import com.wellatec.myoperations.utility.ConfirmationDialogFragment;
import com.wellatec.myoperations.utility.ConsumableValue;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.CoroutineScope;

import machine.setup.MachineSetupFragment;
import machine.setup.MachineSetupViewModel;

import navigation.Destination;

import androidx.lifecycle.ViewModelKt;

// Shared click listener; clickType selects which target and handler are used
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Fixed at construction. Values 0 to 14 each select a dedicated branch, and any other value,
     * including negatives, falls to the default branch.
     */
    public final int clickType;
    /**
     * Kept as an Object so that one class can serve every branch; each branch casts it to its own
     * type.
     */
    public final Object target;

    public ClickDispatcher(Object obj, int i) {
        this.clickType = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0: {
                // Steps the calendar's pager back one page. ViewPager clamps a negative index, so
                // on the first page the click leaves the pager where it is.
                ViewPager vp = ((CalendarView) this.target).findViewById(com.applandeo.materialcalendarview.R.id.calendarViewPager);
                vp.setCurrentItem(vp.getCurrentItem() - 1);
                return;
            }
            case 1:
                ((MainActivity) this.target).getPlanTabViewModel().getDeleteMessage().setValue(new ConsumableValue<>("ACTION_DELETE"));
                return;
            case 2: {
                PageIndicator pageIndicator = (PageIndicator) this.target;
                // Decrements only when above 0, but the listener is notified either way. For
                // example, selectedPage 2 becomes 1 and reports 1, while selectedPage 0 stays 0
                // and reports 0 again.
                if (pageIndicator.selectedPage > 0) {
                    pageIndicator.setSelectedPage(pageIndicator.selectedPage - 1);
                }
                // Passes null for both parent and view, and 0L as the id, so the listener must
                // rely on the position alone.
                pageIndicator.onItemClickListener.onItemClick(null, null, pageIndicator.selectedPage, 0L);
                return;
            }
            case 3: {
                BelroZaOperationEditFragment fragment = (BelroZaOperationEditFragment) this.target;
                // Pops the fragment's own navigation back stack instead of finishing the activity.
                NavHostFragment.findNavController(fragment).navigateUp();
                return;
            }
            case 4: {
                SeasonViewHolder holder = (SeasonViewHolder) this.target;
                // Lets a click anywhere on the row select its season radio button.
                holder.getRadioButton().setChecked(true);
                return;
            }
            case 5: {
                HomeMenuDialogFragment dialog = (HomeMenuDialogFragment) this.target;
                // The listener is called before dismiss, while the dialog is still attached.
                dialog.getHomeMenuListener().onChangeOrgSelected();
                dialog.dismiss();
                return;
            }
            case 6: {
                VarietyCreationProductCompanyListFragment fragment = (VarietyCreationProductCompanyListFragment) this.target;
                VarietyCreationProductCompanyListViewModel viewModel = fragment.varietyCreationProductCompanyListViewModel;
                // Throws when the lateinit view model was never assigned; the throw null after it
                // is never reached.
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("varietyCreationProductCompanyListViewModel");
                    throw null;
                }
                CompanyEntity company = viewModel.getSelectedProductCompany().getValue();
                // Does nothing when no company is selected. Otherwise it selects the next company
                // on the IO dispatcher, in the view model's scope, so the work is cancelled when
                // that view model is cleared.
                if (company != null) {
                    CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
                    SelectNextProductCompanyContinuation continuation = new SelectNextProductCompanyContinuation(company, viewModel);
                    BuildersKt.launch(scope, viewModel.getDispatcherIO(), CoroutineStart.DEFAULT, (s, c) -> {
                        continuation.selectNext();
                        return Unit.INSTANCE;
                    });
                }
                return;
            }
            case 7: {
                Fragment fragment = (ProductCreationBrandListFragment) this.target;
                // Cases 7 and 8 show the same discard confirmation, with the same texts and
                // request code, in the fragment's child fragment manager and without a tag.
                ConfirmationDialogFragment.Factory.newInstance(R.string.are_you_sure,
                        R.string.INFORMATION_WILL_BE_DISCARDED, R.string.FLEET_OPTIMIZATION_CUSTOM_VIEWS_DISCARD,
                        R.string.CANCEL, true, false, ConfirmationDialogFragment.DEFAULT_REQUEST_CODE).show(fragment.getChildFragmentManager(), null);
                return;
            }
            case 8: {
                Fragment fragment = (ProductCreationSummaryFragment) this.target;
                ConfirmationDialogFragment.Factory.newInstance(R.string.are_you_sure,
                        R.string.INFORMATION_WILL_BE_DISCARDED, R.string.FLEET_OPTIMIZATION_CUSTOM_VIEWS_DISCARD,
                        R.string.CANCEL, true, false, ConfirmationDialogFragment.DEFAULT_REQUEST_CODE).show(fragment.getChildFragmentManager(), null);
                return;
            }
            case 9: {
                MachineSetupFragment fragment = (MachineSetupFragment) this.target;
                MachineSetupViewModel viewModel = fragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                MainActivity activity = (MainActivity) fragment.getActivity();
                // The click is a no-op when the fragment is detached or no machine is selected. A
                // non-null activity that is not a MainActivity throws on the cast above.
                if (activity != null) {
                    MachineEntity machine = (MachineEntity) viewModel.getMachineName().getValue();
                    if (machine != null) {
                        String machineId = machine.getServerId();
                        DashboardTabHostFragment dashboardFragment = activity.getDashboardFragment();
                        DashboardTab tab = DashboardTab.SETUP;
                        // The SETUP tab is selected first, and then its fragment is read from the
                        // pager adapter at that same ordinal. This relies on the adapter's
                        // fragment list being indexed by tab ordinal.
                        dashboardFragment.selectTab(tab.ordinal());
                        // Open the equipment details inside the setup tab
                        DashboardPagerAdapter pagerAdapter = activity.getDashboardFragment().pagerAdapter;
                        int ordinal = tab.ordinal();
                        SetupTabContainerFragment setupFragment = (SetupTabContainerFragment) (Fragment) pagerAdapter.fragments.get(ordinal);
                        Bundle bundle = new Bundle();
                        // The equipment details destination receives the machine's server id and
                        // the fixed type MACHINE through these two bundle keys.
                        bundle.putString("DETAIL_ITEM_ID", machineId);
                        bundle.putString("DETAIL_ITEM_TYPE", "MACHINE");
                        setupFragment.navigator.navigate(Destination.EQUIPMENT_DETAILS, bundle);
                    }
                }
                return;
            }
            case 10: {
                Fragment fragment = (FieldSelectionFragment) this.target;
                // requireActivity throws IllegalStateException when the fragment is not attached.
                FragmentActivity activity = fragment.requireActivity();
                PlanViewActions planViewActions = null;
                // The plan view is closed only when the hosting activity implements
                // PlanViewActions; otherwise the click does nothing.
                if (activity instanceof PlanViewActions) {
                    planViewActions = (PlanViewActions) activity;
                }
                if (planViewActions != null) {
                    planViewActions.close();
                }
                return;
            }
            case 11: {
                SendToGen4Fragment fragment = (SendToGen4Fragment) this.target;
                fragment.send();
                return;
            }
            case 12: {
                ChildFragmentHostPlan fragment = (ChildFragmentHostPlan) this.target;
                ClientDetailsViewModel viewModel = fragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                String clientName = (String) viewModel.getClientName().getValue();
                // Reads the value of isArchived; a null value throws NullPointerException when it
                // is unboxed.
                boolean clientActive = (Boolean) viewModel.isArchived().getValue();
                SaveClientAction action = new SaveClientAction(viewModel, clientName, clientActive);
                // Runs the save on the provider's IO dispatcher in the view model's scope, passing
                // the coroutine continuation through to SaveClientAction.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.getDispatcherProvider().io(), CoroutineStart.DEFAULT,
                        (s, c) -> action.invoke(c));
                return;
            }
            case 13: {
                SelectClientFragment fragment = (SelectClientFragment) this.target;
                Fragment parentFragment = fragment.getParentFragment();
                SearchTextListener listener;
                // The selected client is reported only when the parent fragment implements
                // SearchTextListener, and only then is the view model checked.
                if (parentFragment instanceof SearchTextListener) {
                    listener = (SearchTextListener) parentFragment;
                } else {
                    listener = null;
                }
                if (listener != null) {
                    SetupTabSelectClientViewModel viewModel = fragment.viewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    listener.onSearchChanged(viewModel.getSelectedClientId());
                }
                // Dismisses in every case, including when no listener was found.
                fragment.dismiss();
                return;
            }
            case 14: {
                SummaryAnalysisTableHeader header = (SummaryAnalysisTableHeader) this.target;
                // Always reports column index 4, regardless of which view was clicked.
                header.onColumnClicked(4);
                return;
            }
            default: {
                // Every unrecognised clickType treats the target as an ActionHost.
                ActionHost host = (ActionHost) this.target;
                host.handleClick();
                return;
            }
        }
    }
}
