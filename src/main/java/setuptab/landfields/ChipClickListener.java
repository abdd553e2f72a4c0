package setuptab.landfields;

import android.view.View;

import com.wellatec.myoperations.filtering.FilterContext;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.chip.Chip;

import app.compose.helpers.GeoUtils;
import app.coroutines.CoroutineLauncher;
import app.filter2.FilterCategory;
import app.filter2.FilterDialogFragment;

public final class ChipClickListener implements View.OnClickListener {
    public final View chip;
    public final Chip resetChip;
    public final SetupTabLandFieldsFragment fragment;
    public final int selectedIndex;

    public ChipClickListener(View chip, Chip resetChip, SetupTabLandFieldsFragment fragment, int selectedIndex) {
        this.chip = chip;
        this.resetChip = resetChip;
        this.fragment = fragment;
        this.selectedIndex = selectedIndex;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int defaultValue = SetupTabLandFieldsFragment.DEFAULT_VALUE;
        View clickedChip = this.chip;
        hp.k_2.h(clickedChip, "$chip");
        SetupTabLandFieldsFragment setupTabLandFieldsFragment = this.fragment;
        hp.k_2.h(setupTabLandFieldsFragment, "this$0");
        // The reset chip clears filters; any other chip opens the filter dialog.
        if (hp.k_2.c(clickedChip, this.resetChip)) {
            // A null viewModel never returns normally: the branch ends in a throw.
            SetupTabLandFieldsViewModel setupTabLandFieldsViewModel = setupTabLandFieldsFragment.viewModel;
            if (setupTabLandFieldsViewModel == null) {
                hp.k_2.o("viewModel");
                throw null;
            }
            // The clear-all task is only launched on the io dispatcher here. The three clear calls
            // below run right away on the calling thread.
            CoroutineLauncher.launch(GeoUtils.getScope(setupTabLandFieldsViewModel), setupTabLandFieldsViewModel.dispatcherProvider.io(), null, new ClearAllFiltersTask(setupTabLandFieldsViewModel, null), 2);
            setupTabLandFieldsViewModel.clearClientFilters();
            setupTabLandFieldsViewModel.clearFarmFilters();
            setupTabLandFieldsViewModel.clearFieldFilters();
            return;
        }
        ObjectMapper objectMapper = FilterDialogFragment.jsonMapper;
        // The contexts are ordered client, farm, field, archived. selectedIndex is passed
        // alongside them, so reordering the array changes what a given index refers to.
        FilterDialogFragment.FilterDialogFactory.create(new FilterContext[]{
                new FilterContext(FilterCategory.CLIENT, "setupTabLandFields", "client_name", "archived"),
                new FilterContext(FilterCategory.FARM, "setupTabLandFields", "farm_name", "archived"),
                new FilterContext(FilterCategory.FIELD, "setupTabLandFields", "field_id", "archived"),
                new FilterContext(FilterCategory.ARCHIVED, "setupTabLandFields", "archived", null, 8, null)}, this.selectedIndex)
                .show(setupTabLandFieldsFragment.getChildFragmentManager(), null);
    }
}
