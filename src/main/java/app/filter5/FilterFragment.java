/*
 * Bottom sheet that shows one pager page per filter of a shared filter view model and lets the
 * user apply or cancel changes. onCreate reads the filter type and starting tab from the arguments
 * and picks the view model. That model is scoped to the activity or to a given ancestor fragment,
 * so the sheet shares state with that scope. onCreateView wires the apply, cancel and close
 * buttons to the filter list, binds tabs to the pager and feeds a count built from every filter's
 * enabled strings into the count label. onDestroy calls restoreFromBundle on every filter.
 */
package app.filter5;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Iterator;
import java.util.List;

import analyze.AnalyzeViewModel;
import app.callback.FlagListViewModel;
import app.clientsandfarms.ClientsAndFarmsViewModel;
import app.dispatch4.FilterViewModelBase;
import app.dispatch4.ClickHandler;
import app.dispatch4.TabType;
import fieldlist.FieldListViewModel;
import filter.implementmake.EquipmentLimitObserver;
import app.globaltags.fields.GlobalTagsFieldsViewModel;
import app.handlers.MyOperationViewModelFactory;
import machinelist.MachineListViewModel;
import notifications.NotificationListFragment;
import notifications.NotificationListViewModel;
import app.plan.send.SendToGen4Fragment;
import app.plan.send.SendToGen4ViewModel;
import app.tabs.SetupTabLandFragment;
import app.tabs2.GlobalTagsDialogFragment;
import app.ui2.DismissibleBottomSheet;
import app.viewmodel.mapping.PlanTabViewModel;
import worklist.WorkListFragment;
import worklist.WorkListViewModel;

public class FilterFragment
extends DismissibleBottomSheet {
    public static final int ZERO_VALUE = 0;
    /**
     * Assigned in onCreate and read in onCreateView and onDestroy, which therefore rely on
     * onCreate having set it.
     */
    public FilterViewModelBase viewModel;
    public TextView selectedCountView;
    /**
     * Index of the visible filter page; it starts from the selected_filter argument and follows
     * page changes.
     */
    public int selectedTab = 0;
    /**
     * Parsed from the view_model_key argument; the apply button also reads it to choose the
     * analytics event name.
     */
    public TabType filterType;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        MyOperationApplication application = (MyOperationApplication) this.requireContext().getApplicationContext();
        MyOperationViewModelFactory myOperationViewModelFactory = new MyOperationViewModelFactory(application);
        // Arguments must be present; valueOf throws NullPointerException if the key is missing and
        // IllegalArgumentException for a name that is not a TabType.
        this.filterType = TabType.valueOf(this.getArguments().getString("view_model_key"));
        // Defaults to the first page when the argument is absent.
        this.selectedTab = this.getArguments().getInt("selected_filter", 0);
        TabType type = this.filterType;
        if (type == null) return;
        switch (type) {
            case ANALYZE: {
                FragmentActivity activity = this.requireActivity();
                // Activity-scoped view models are shared by every fragment of the activity that
                // asks for the same class.
                this.viewModel = new ViewModelProvider(activity, myOperationViewModelFactory).get(AnalyzeViewModel.class);
                break;
            }
            case FIELDS: {
                FragmentActivity activity = this.requireActivity();
                this.viewModel = new ViewModelProvider(activity, myOperationViewModelFactory).get(FieldListViewModel.class);
                break;
            }
            case FLAGS: {
                FragmentActivity activity = this.requireActivity();
                this.viewModel = new ViewModelProvider(activity, myOperationViewModelFactory).get(FlagListViewModel.class);
                break;
            }
            case PLAN: {
                FragmentActivity activity = this.requireActivity();
                // PLAN and PLAN_COMPLETED both resolve to the same activity-scoped
                // PlanTabViewModel.
                this.viewModel = new ViewModelProvider(activity, myOperationViewModelFactory).get(PlanTabViewModel.class);
                break;
            }
            case SEND_TO_GEN4_MACHINES: {
                Fragment fragment = this.requireParentFragment();
                // Climbs the parent chain to the owning fragment so the sheet gets that fragment's
                // view model instance; requireParentFragment throws IllegalStateException if the
                // chain ends first.
                while (!(fragment instanceof SendToGen4Fragment)) {
                    fragment = fragment.requireParentFragment();
                }
                this.viewModel = new ViewModelProvider(fragment, myOperationViewModelFactory).get(SendToGen4ViewModel.class);
                break;
            }
            case WORK_LIST: {
                Fragment fragment = this.requireParentFragment();
                // Same ancestor search, stopping at WorkListFragment.
                while (!(fragment instanceof WorkListFragment)) {
                    fragment = fragment.requireParentFragment();
                }
                this.viewModel = new ViewModelProvider(fragment, myOperationViewModelFactory).get(WorkListViewModel.class);
                break;
            }
            case NOTIFICATIONS: {
                Fragment fragment = this.requireParentFragment();
                while (!(fragment instanceof NotificationListFragment)) {
                    fragment = fragment.requireParentFragment();
                }
                this.viewModel = new ViewModelProvider(fragment, myOperationViewModelFactory).get(NotificationListViewModel.class);
                break;
            }
            case GLOBAL_TAGS_FIELDS: {
                Fragment fragment = this.requireParentFragment();
                while (!(fragment instanceof GlobalTagsDialogFragment)) {
                    fragment = fragment.requireParentFragment();
                }
                this.viewModel = new ViewModelProvider(fragment, myOperationViewModelFactory).get(GlobalTagsFieldsViewModel.class);
                break;
            }
            case SETUP_TAB_LAND_CLIENTS_AND_FARMS: {
                Fragment fragment = this.requireParentFragment();
                while (!(fragment instanceof SetupTabLandFragment)) {
                    fragment = fragment.requireParentFragment();
                }
                this.viewModel = new ViewModelProvider(fragment, myOperationViewModelFactory).get(ClientsAndFarmsViewModel.class);
                break;
            }
            case PLAN_COMPLETED: {
                FragmentActivity activity = this.requireActivity();
                this.viewModel = new ViewModelProvider(activity, myOperationViewModelFactory).get(PlanTabViewModel.class);
                break;
            }
            // Any other type, including MACHINES, uses the activity-scoped MachineListViewModel.
            default: {
                FragmentActivity activity = this.requireActivity();
                this.viewModel = new ViewModelProvider(activity, myOperationViewModelFactory).get(MachineListViewModel.class);
                break;
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // The two-argument inflate attaches to viewGroup when it is non-null and then returns
        // viewGroup; with a null container it returns the inflated layout.
        View view = inflater.inflate(R.layout.fragment_generic_list_all_filters, viewGroup);
        this.selectedCountView = (TextView) view.findViewById(R.id.generic_filter_selected_count);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.generic_filter_tab_layout);
        ViewPager2 viewPager = (ViewPager2) view.findViewById(R.id.generic_filter_view_pager);
        MaterialButton nextButton = (MaterialButton) view.findViewById(R.id.next_button);
        View cancelButton = (MaterialButton) view.findViewById(R.id.cancel_button);
        // Fetched once and passed to the apply, cancel and close handlers and the pager adapter,
        // so all of them act on this one list object.
        List filters = this.viewModel.getFilters();
        nextButton.setText(R.string.APPLY);
        // Kind 0 picks each listener's filter-sheet branch: apply sets stateRestored on the
        // filters, cancel restores them.
        nextButton.setOnClickListener(new ActionClickListener(this, filters, 0));
        cancelButton.setOnClickListener(new ButtonClickListener(this, filters, 0));
        ((ImageButton) view.findViewById(R.id.generic_list_filter_close_button))
                .setOnClickListener(new ClickHandler(this, filters, 2));
        // The flag tells the adapter whether the view model is a PlanTabViewModel, which is true
        // for both PLAN and PLAN_COMPLETED.
        GenericListPagerAdapter genericListPagerAdapter = new GenericListPagerAdapter(this.requireActivity(), filters, this.viewModel instanceof PlanTabViewModel);
        viewPager.setAdapter(genericListPagerAdapter);
        ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public final void onPageScrollStateChanged(int state) {
            }

            @Override
            public final void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public final void onPageSelected(int position) {
                FilterFragment.this.selectedTab = position;
                // The page index is used directly as the filter index. Swiping is turned off on
                // multi-select pages and back on elsewhere, so on those pages the user changes
                // page through the tabs.
                boolean multiSelect = ((GenericListFilter) filters.get(position)).getMultiSelect();
                ViewPager2 pager = viewPager;
                if (multiSelect) {
                    pager.setUserInputEnabled(false);
                } else {
                    pager.setUserInputEnabled(true);
                }
            }
        };
        // Registers the page callback with the pager.
        viewPager.registerOnPageChangeCallback(pageCallback);
        FilterViewModelBase filterViewModel = this.viewModel;
        // Each filter's enabled strings become a source, and a change in any of them runs an
        // updater built on this mediator and the view model.
        MediatorLiveData selectedCount = new MediatorLiveData<>();
        for (GenericListFilter genericListFilter : filterViewModel.getFilters()) {
            MutableLiveData source = genericListFilter.enabledFilterStringsLiveData;
            app.dispatch4.FilterCountObserver updater = new app.dispatch4.FilterCountObserver(selectedCount, filterViewModel);
            selectedCount.addSource(source, new EquipmentLimitObserver(2, updater));
        }
        // Observed with the view lifecycle, so updates stop once the view is destroyed.
        selectedCount.observe(this.getViewLifecycleOwner(), new FilterCountObserver(this, tabLayout, genericListPagerAdapter));
        // attach builds the tabs from the pager's adapter, so the adapter has to be set first, as
        // it is above.
        new TabLayoutMediator(tabLayout, viewPager, new FilterTabBinder(genericListPagerAdapter, viewPager)).attach();
        // Jumps to the requested page without animation after the tabs exist; if that page is not
        // already current, onPageSelected updates selectedTab and the swipe setting.
        viewPager.setCurrentItem(this.selectedTab, false);
        return view;
    }

    @Override
    public final void onDestroy() {
        // Runs restoreFromBundle on every filter however the sheet closed, including after apply
        // has set stateRestored on them.
        Iterator iterator = this.viewModel.getFilters().iterator();
        while (iterator.hasNext()) {
            ((GenericListFilter) iterator.next()).restoreFromBundle();
        }
        super.onDestroy();
    }
}
