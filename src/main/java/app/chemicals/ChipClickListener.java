/*
 * Responds to taps on filter chips in the chemical products screen. When the tapped view equals
 * the fixed chip, it launches the archived toggle in the background and clears the type and brand
 * filters. Any other chip opens a filter dialog built from three category contexts, with
 * filterIndex passed to the dialog factory.
 */
package app.chemicals;

import android.view.View;

import com.wellatec.myoperations.filtering.FilterContext;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.chip.Chip;

import app.filter2.FilterCategory;
import app.filter2.FilterDialogFragment;

import kotlin.jvm.internal.Intrinsics;

import setup_tab.products.chemical.ChemicalsViewModel;
import setup_tab.products.chemical.ToggleArchivedFilterJob;

public final class ChipClickListener implements View.OnClickListener {
    public final View chipView;
    public final Chip chip;
    public final ChemicalProductsFragment owner;
    public final int filterIndex;

    public ChipClickListener(View view, Chip chip, ChemicalProductsFragment chemicalProductsFragment, int filterIndex) {
        this.chipView = view;
        this.chip = chip;
        this.owner = chemicalProductsFragment;
        this.filterIndex = filterIndex;
    }

    @Override
    public final void onClick(View view) {
        int i = ChemicalProductsFragment.DEFAULT_VALUE;
        View chipView = this.chipView;
        Intrinsics.checkNotNullParameter(chipView, "$chip");
        ChemicalProductsFragment chemicalProductsFragment = this.owner;
        Intrinsics.checkNotNullParameter(chemicalProductsFragment, "this$0");
        // Intrinsics.areEqual compares with equals after a null check.
        if (Intrinsics.areEqual(chipView, this.chip)) {
            ChemicalsViewModel chemicalsViewModel = chemicalProductsFragment.viewModel;
            if (chemicalsViewModel != null) {
                // The toggle job is only launched here. The type and brand clears then run at once
                // on this thread and do not wait for it.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(chemicalsViewModel), chemicalsViewModel.dispatchers.background(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new ToggleArchivedFilterJob(chemicalsViewModel).run(continuation));
                chemicalsViewModel.clearTypeFilters();
                chemicalsViewModel.clearBrandFilters();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("chemicalsViewModel");
            throw null;
        }
        // Each context carries the screen key and a field name. Type and brand add "archived" as a
        // further argument, and the archived context passes null there.
        FilterDialogFragment dialog = FilterDialogFragment.FilterDialogFactory.create(new FilterContext[]{new FilterContext(FilterCategory.CHEMICAL_TYPE, "setupTabProductsChemicals", "type", "archived"), new FilterContext(FilterCategory.CHEMICAL_BRAND, "setupTabProductsChemicals", "brand_name", "archived"), new FilterContext(FilterCategory.ARCHIVED, "setupTabProductsChemicals", "archived", null)}, this.filterIndex);
        // Shown through the child fragment manager with no tag.
        dialog.show(chemicalProductsFragment.getChildFragmentManager(), null);
    }
}
