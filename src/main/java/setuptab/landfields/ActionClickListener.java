package setuptab.landfields;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.compose.helpers.GeoUtils;
import app.coroutines.CoroutineLauncher;
import app.dispatch2.RecyclerViewExtensionsKt;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final SetupTabLandFieldsFragment fragment;
    public final RecyclerView recyclerView;

    public ActionClickListener(int action, SetupTabLandFieldsFragment fragment, RecyclerView recyclerView) {
        this.action = action;
        this.fragment = fragment;
        this.recyclerView = recyclerView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int defaultValue = SetupTabLandFieldsFragment.DEFAULT_VALUE;
        SetupTabLandFieldsFragment setupTabLandFieldsFragment = this.fragment;
        hp.k_2.h(setupTabLandFieldsFragment, "this$0");
        int action = this.action;
        // Action 0 clears client filters, 1 farm, 2 field. Action 3 clears all three, then
        // launches the archived-filter task on io. Any other value clears nothing.
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    if (action == 3) {
                        // Each branch reads viewModel itself, and a null one ends in a throw
                        // before anything is cleared or scrolled.
                        SetupTabLandFieldsViewModel setupTabLandFieldsViewModel = setupTabLandFieldsFragment.viewModel;
                        if (setupTabLandFieldsViewModel == null) {
                            hp.k_2.o("viewModel");
                            throw null;
                        }
                        setupTabLandFieldsViewModel.clearClientFilters();
                        setupTabLandFieldsViewModel.clearFarmFilters();
                        setupTabLandFieldsViewModel.clearFieldFilters();
                        CoroutineLauncher.launch(GeoUtils.getScope(setupTabLandFieldsViewModel), setupTabLandFieldsViewModel.dispatcherProvider.io(), null, new ClearArchivedFiltersTask(setupTabLandFieldsViewModel, null), 2);
                    }
                } else {
                    SetupTabLandFieldsViewModel setupTabLandFieldsViewModel = setupTabLandFieldsFragment.viewModel;
                    if (setupTabLandFieldsViewModel == null) {
                        hp.k_2.o("viewModel");
                        throw null;
                    }
                    setupTabLandFieldsViewModel.clearFieldFilters();
                }
            } else {
                SetupTabLandFieldsViewModel setupTabLandFieldsViewModel = setupTabLandFieldsFragment.viewModel;
                if (setupTabLandFieldsViewModel == null) {
                    hp.k_2.o("viewModel");
                    throw null;
                }
                setupTabLandFieldsViewModel.clearFarmFilters();
            }
        } else {
            SetupTabLandFieldsViewModel setupTabLandFieldsViewModel = setupTabLandFieldsFragment.viewModel;
            if (setupTabLandFieldsViewModel == null) {
                hp.k_2.o("viewModel");
                throw null;
            }
            setupTabLandFieldsViewModel.clearClientFilters();
        }
        // Runs after every action, including unmatched ones, so the list always returns to the top
        // once the filters change.
        RecyclerView recyclerView = this.recyclerView;
        hp.k_2.g(recyclerView, "recyclerView");
        RecyclerViewExtensionsKt.scrollToTop(recyclerView, androidx.activity.r_2.d(setupTabLandFieldsFragment));
    }
}
