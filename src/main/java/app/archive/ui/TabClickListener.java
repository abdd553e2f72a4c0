/*
 * Handles a click on one of the filter tabs of the fertilizer list or the variety list, chosen by
 * type. The tab position decides which filters are reset in the list's view model. Position 0
 * clears crop filters, 1 clears brand filters, and 2 clears both and launches a coroutine that
 * clears the archived filter. Any other position resets nothing. Whatever the position, the click
 * then scrolls the list's RecyclerView back to the top.
 */
package app.archive.ui;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch2.RecyclerViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import app.coroutines.CoroutineLauncher;

import androidx.lifecycle.ViewModelKt;
import app.setup.variety.ClearArchivedFiltersCoroutine;
import app.setup.variety.SetupTabProductsVarietiesViewModel;
import app.setup.variety2.VarietyListFragment;
import app.setuptab.fertilizer.ClearArchivedFilters;
import app.setuptab.fertilizer.SetupTabProductsFertilizerViewModel;

public final class TabClickListener implements View.OnClickListener {
    // 0: fertilizer list, otherwise variety list.
    public final int type;
    /**
     * Fixed at construction, so each tab needs its own listener carrying its own position.
     */
    public final int tabPosition;
    public final Fragment fragment;

    public TabClickListener(Fragment fragment, int tabPosition, int type) {
        this.type = type;
        this.tabPosition = tabPosition;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final int tabPosition = this.tabPosition;
        final Fragment fragment = this.fragment;
        switch (this.type) {
            case 0:
                // Type 0 requires a FertilizerListFragment and any other type a
                // VarietyListFragment; otherwise the cast throws ClassCastException.
                FertilizerListFragment fertilizerListFragment = (FertilizerListFragment) fragment;
                int defaultValue = FertilizerListFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fertilizerListFragment, "this$0");
                // The view model is looked up inside each branch, so positions other than 0, 1 and
                // 2 never touch it and cannot throw for an unset view model.
                if (tabPosition == 0) {
                    SetupTabProductsFertilizerViewModel viewModel = fertilizerListFragment.fertilizerViewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fertilizerViewModel");
                        throw null;
                    }
                    viewModel.clearCropFilters();
                } else {
                    // Example: tabPosition 2 clears crop and brand filters at once, and the
                    // archived-filter clear runs later as a coroutine; tabPosition 5 skips every
                    // branch and only scrolls.
                    if (tabPosition != 1) {
                        if (tabPosition == 2) {
                            SetupTabProductsFertilizerViewModel viewModel = fertilizerListFragment.fertilizerViewModel;
                            if (viewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("fertilizerViewModel");
                                throw null;
                            }
                            viewModel.clearCropFilters();
                            viewModel.clearBrandFilters();
                            // launch returns at once, so the archived clear may still be pending
                            // when the scroll below starts.
                            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.dispatcherProvider.getDispatcher(), null, (scope, continuation) -> new ClearArchivedFilters(viewModel).invoke(continuation), 2);
                        }
                    } else {
                        SetupTabProductsFertilizerViewModel viewModel = fertilizerListFragment.fertilizerViewModel;
                        if (viewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("fertilizerViewModel");
                            throw null;
                        }
                        viewModel.clearBrandFilters();
                    }
                }
                // This check runs for every position, so an unset RecyclerView throws even when no
                // filter changed.
                RecyclerView fertilizersRecyclerView = fertilizerListFragment.fertilizersRecyclerView;
                if (fertilizersRecyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fertilizersRecyclerView");
                    throw null;
                }
                // scrollToTop is handed the fragment's lifecycle scope rather than the view
                // model's.
                RecyclerViewExtensionsKt.scrollToTop(fertilizersRecyclerView, LifecycleOwnerKt.getLifecycleScope(fertilizerListFragment));
                break;
            default:
                VarietyListFragment varietyListFragment = (VarietyListFragment) fragment;
                int defaultFilter = VarietyListFragment.DEFAULT_FILTER;
                Intrinsics.checkNotNullParameter(varietyListFragment, "this$0");
                // Same position mapping as the fertilizer branch, applied to the varieties view
                // model.
                if (tabPosition == 0) {
                    SetupTabProductsVarietiesViewModel viewModel = varietyListFragment.varietiesViewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("varietiesViewModel");
                        throw null;
                    }
                    viewModel.clearCropFilters();
                } else {
                    if (tabPosition != 1) {
                        if (tabPosition == 2) {
                            SetupTabProductsVarietiesViewModel viewModel = varietyListFragment.varietiesViewModel;
                            if (viewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("varietiesViewModel");
                                throw null;
                            }
                            viewModel.clearCropFilters();
                            viewModel.clearBrandFilters();
                            // Uses the variety version of the archived-filter clear; like the
                            // fertilizer one, it runs after the synchronous clears above.
                            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.dispatcherProvider.getDispatcher(), null, (scope, continuation) -> new ClearArchivedFiltersCoroutine(viewModel).invoke(continuation), 2);
                        }
                    } else {
                        SetupTabProductsVarietiesViewModel viewModel = varietyListFragment.varietiesViewModel;
                        if (viewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("varietiesViewModel");
                            throw null;
                        }
                        viewModel.clearBrandFilters();
                    }
                }
                RecyclerView varietyRecyclerView = varietyListFragment.varietyRecyclerView;
                if (varietyRecyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("varietyRecyclerView");
                    throw null;
                }
                RecyclerViewExtensionsKt.scrollToTop(varietyRecyclerView, LifecycleOwnerKt.getLifecycleScope(varietyListFragment));
                break;
        }
    }
}
