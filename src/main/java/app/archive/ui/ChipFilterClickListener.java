/*
 * Handles a click on a filter chip in either the fertilizer list or the variety list screen,
 * chosen by type. Which action runs is fixed when the listener is built. If the stored view equals
 * the stored chip, the click toggles the archived filter in the screen's view model and then
 * clears its crop and brand filters. Otherwise it opens a filter dialog at the stored position.
 * The view passed to onClick is not consulted.
 */
package app.archive.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.wellatec.myoperations.filtering.FilterContext;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.chip.Chip;

import kotlin.jvm.internal.Intrinsics;

import app.coroutines.CoroutineLauncher;

import androidx.lifecycle.ViewModelKt;
import app.filter2.FilterCategory;
import app.filter2.FilterDialogFragment;
import app.setup.variety.ArchivedFilterToggle;
import app.setup.variety.SetupTabProductsVarietiesViewModel;
import app.setup.variety2.VarietyListFragment;
import app.setuptab.fertilizer.SetupTabProductsFertilizerViewModel;
import app.setuptab.fertilizer.ToggleArchivedFilterJob;

public final class ChipFilterClickListener implements View.OnClickListener {
    // 0: fertilizer list, otherwise variety list.
    public final int type;
    /**
     * The view this listener was built for; on every click it is compared with chip to pick
     * between the toggle and the dialog.
     */
    public final View chipView;
    public final Chip chip;
    public final Fragment fragment;
    /**
     * Handed unchanged to the filter dialog factory; the toggle branch does not use it.
     */
    public final int position;

    public ChipFilterClickListener(View view, Chip chip, Fragment fragment, int position, int type) {
        this.type = type;
        this.chipView = view;
        this.chip = chip;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        final int position = this.position;
        final Chip chip = this.chip;
        final View chipView = this.chipView;
        final Fragment fragment = this.fragment;
        switch (this.type) {
            case 0:
                // When type is 0 the fragment must really be a FertilizerListFragment, and for any
                // other type a VarietyListFragment; a mismatch throws ClassCastException here.
                FertilizerListFragment fertilizerListFragment = (FertilizerListFragment) fragment;
                int defaultValue = FertilizerListFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(chipView, "$chip");
                Intrinsics.checkNotNullParameter(fertilizerListFragment, "this$0");
                // Compares the two stored references, not the clicked view, so a given listener
                // takes the same branch on every click.
                if (Intrinsics.areEqual(chipView, chip)) {
                    SetupTabProductsFertilizerViewModel viewModel = fertilizerListFragment.fertilizerViewModel;
                    // If the view model is still unassigned, the click throws
                    // UninitializedPropertyAccessException and nothing else runs.
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fertilizerViewModel");
                        throw null;
                    }
                    // The toggle runs as a coroutine in the view model's scope on its dispatcher,
                    // so it is cancelled with the view model. The two clears below run on the
                    // calling thread as soon as launch returns and do not wait for the toggle.
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.dispatcherProvider.getDispatcher(), null, (scope, continuation) -> new ToggleArchivedFilterJob(viewModel).run(continuation), 2);
                    viewModel.clearCropFilters();
                    viewModel.clearBrandFilters();
                } else {
                    // The dialog gets three filter contexts over the fertilizers table: type,
                    // brand and archived. The first two carry archived as a further column name
                    // and the last has none. It is shown in the child fragment manager, so it
                    // belongs to this fragment.
                    FilterDialogFragment.FilterDialogFactory.create(new FilterContext[]{new FilterContext(FilterCategory.FERTILIZER_TYPE, "setupTabProductsFertilizers", "type_name", "archived"), new FilterContext(FilterCategory.FERTILIZER_BRAND, "setupTabProductsFertilizers", "brand_name", "archived"), new FilterContext(FilterCategory.ARCHIVED, "setupTabProductsFertilizers", "archived", null)}, position).show(fertilizerListFragment.getChildFragmentManager(), null);
                }
                break;
            default:
                VarietyListFragment varietyListFragment = (VarietyListFragment) fragment;
                int defaultFilter = VarietyListFragment.DEFAULT_FILTER;
                Intrinsics.checkNotNullParameter(chipView, "$chip");
                Intrinsics.checkNotNullParameter(varietyListFragment, "this$0");
                if (Intrinsics.areEqual(chipView, chip)) {
                    SetupTabProductsVarietiesViewModel viewModel = varietyListFragment.varietiesViewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("varietiesViewModel");
                        throw null;
                    }
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.dispatcherProvider.getDispatcher(), null, (scope, continuation) -> new ArchivedFilterToggle(viewModel).toggle(continuation), 2);
                    viewModel.clearCropFilters();
                    viewModel.clearBrandFilters();
                } else {
                    // Same dialog as the fertilizer branch, except that the first context filters
                    // varieties by crop name instead of type.
                    FilterDialogFragment.FilterDialogFactory.create(new FilterContext[]{new FilterContext(FilterCategory.VARIETY_CROP, "setupTabProductsVarieties", "crop_name", "archived"), new FilterContext(FilterCategory.VARIETY_BRAND, "setupTabProductsVarieties", "brand_name", "archived"), new FilterContext(FilterCategory.ARCHIVED, "setupTabProductsVarieties", "archived", null)}, position).show(varietyListFragment.getChildFragmentManager(), null);
                }
                break;
        }
    }
}
