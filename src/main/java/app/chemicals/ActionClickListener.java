/*
 * Handles taps on the chemical-product filter controls. Action 0 clears the type filters and
 * action 1 clears the brand filters. Action 2 clears both and runs ClearArchivedFiltersAction on
 * the view model's background dispatcher. Afterwards, for any action value, the fragment's list
 * scrolls to the top in the fragment's lifecycle scope. A missing view model or recycler view
 * throws UninitializedPropertyAccessException.
 */
package app.chemicals;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch2.RecyclerViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import setup_tab.products.chemical.ChemicalsViewModel;
import setup_tab.products.chemical.ClearArchivedFiltersAction;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * 0, 1 or 2 as described above; any other value only scrolls.
     */
    public final int action;
    public final ChemicalProductsFragment owner;

    public ActionClickListener(int action, ChemicalProductsFragment chemicalProductsFragment) {
        this.action = action;
        this.owner = chemicalProductsFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = ChemicalProductsFragment.DEFAULT_VALUE;
        ChemicalProductsFragment chemicalProductsFragment = this.owner;
        Intrinsics.checkNotNullParameter(chemicalProductsFragment, "this$0");
        int action = this.action;
        if (action != 0) {
            if (action == 1) {
                ChemicalsViewModel chemicalsViewModel = chemicalProductsFragment.viewModel;
                if (chemicalsViewModel != null) {
                    chemicalsViewModel.clearBrandFilters();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("chemicalsViewModel");
                    throw null;
                }
            } else if (action == 2) {
                ChemicalsViewModel chemicalsViewModel = chemicalProductsFragment.viewModel;
                if (chemicalsViewModel != null) {
                    chemicalsViewModel.clearTypeFilters();
                    chemicalsViewModel.clearBrandFilters();
                    // The archived reset is launched asynchronously in the view model scope, so it
                    // may finish after the scroll below.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(chemicalsViewModel), chemicalsViewModel.dispatchers.background(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new ClearArchivedFiltersAction(chemicalsViewModel).invoke(continuation));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("chemicalsViewModel");
                    throw null;
                }
            }
        } else {
            ChemicalsViewModel chemicalsViewModel = chemicalProductsFragment.viewModel;
            if (chemicalsViewModel != null) {
                chemicalsViewModel.clearTypeFilters();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("chemicalsViewModel");
                throw null;
            }
        }
        // Runs after every branch, so the list starts from its first item after any filter change.
        RecyclerView recyclerView = chemicalProductsFragment.chemicalsRecyclerView;
        if (recyclerView != null) {
            RecyclerViewExtensionsKt.scrollToTop(recyclerView, LifecycleOwnerKt.getLifecycleScope(chemicalProductsFragment));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("chemicalsRecyclerView");
            throw null;
        }
    }
}
