/*
 * Handles taps on the filter chips of the land-fields setup tab. Tapping the reset chip clears
 * every filter group. Tapping any other chip opens the filter dialog over the client, farm, field
 * and archived categories and passes selectedIndex to it.
 */
package setuptab.landfields;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.wellatec.myoperations.filtering.FilterContext;
import com.google.android.material.chip.Chip;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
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
        Intrinsics.checkNotNullParameter(clickedChip, "$chip");
        SetupTabLandFieldsFragment setupTabLandFieldsFragment = this.fragment;
        Intrinsics.checkNotNullParameter(setupTabLandFieldsFragment, "this$0");
        if (Intrinsics.areEqual(clickedChip, this.resetChip)) {
            SetupTabLandFieldsViewModel setupTabLandFieldsViewModel = setupTabLandFieldsFragment.viewModel;
            if (setupTabLandFieldsViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // The archived clear is launched first but runs on the IO dispatcher. The three clears
            // below do not wait for it and may finish before it does.
            BuildersKt.launch(ViewModelKt.getViewModelScope(setupTabLandFieldsViewModel), setupTabLandFieldsViewModel.getDispatcherProvider().io(), CoroutineStart.DEFAULT, (scope, continuation) -> new ClearArchivedFiltersTask(setupTabLandFieldsViewModel).invoke(continuation));
            setupTabLandFieldsViewModel.clearClientFilters();
            setupTabLandFieldsViewModel.clearFarmFilters();
            setupTabLandFieldsViewModel.clearFieldFilters();
            return;
        }
        // Each context names its category, the screen key and the column to filter on. The first
        // three also name the archived column, while the archived context passes null there. The
        // dialog is shown through the child fragment manager without a tag, so it belongs to this
        // fragment.
        FilterDialogFragment.Companion.create(new FilterContext[]{
                new FilterContext(FilterCategory.CLIENT, "setupTabLandFields", "client_name", "archived"),
                new FilterContext(FilterCategory.FARM, "setupTabLandFields", "farm_name", "archived"),
                new FilterContext(FilterCategory.FIELD, "setupTabLandFields", "field_id", "archived"),
                new FilterContext(FilterCategory.ARCHIVED, "setupTabLandFields", "archived", null)}, this.selectedIndex)
                .show(setupTabLandFieldsFragment.getChildFragmentManager(), null);
    }
}
