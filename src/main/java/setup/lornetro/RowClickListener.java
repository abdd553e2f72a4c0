/*
 * Handles clicks on list items in two screens, and the constructor used fixes which one. Built
 * with the products fragment, the position picks which product, target crop and archived filters
 * to clear, and the list then scrolls to the top. Built with the summary adapter, the position
 * picks a row. The analyze view model's edit, drill-in and map navigation settings then decide
 * whether to observe the row's field operation, open product edit, drill into the row or show its
 * field on the map.
 */
package setup.lornetro;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import analyze.AnalyzeFragment;
import analyze.FieldOpsObserver;
import analyze.SummaryLaunchObserver;
import analyze.ViewModelRef;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.dispatch2.RecyclerViewExtensionsKt;
import app.summary.SummaryAnalysisAdapter;
import app.lornetro.ClearArchivedFiltersRunner;
import app.lornetro.SetupTabProductsLorneTroViewModel;

import com.wellatec.myoperations.MainActivity;
import com.wellatec.myoperations.data.pojo.SummaryAnalysisModelWithEmbeds;

import kotlin.jvm.internal.Intrinsics;

public final class RowClickListener implements View.OnClickListener {
    // 0: tank mix option at position; otherwise a summary analysis row at position
    public final int kind;
    /**
     * For kind 0 an option index, acted on for 0 to 2; for kind 1 an index into the adapter's
     * items, read at click time.
     */
    public final int position;
    /**
     * Either a LorneTroProductsFragment or a SummaryAnalysisAdapter, matching kind; onClick casts
     * it without a check, so a mismatch throws ClassCastException.
     */
    public final Object source;

    public RowClickListener(int n, LorneTroProductsFragment productsFragment) {
        this.kind = 0;
        this.position = n;
        this.source = productsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                int n = this.position;
                SummaryAnalysisAdapter summaryAnalysisAdapter = (SummaryAnalysisAdapter)this.source;
                // The listener is cast to ViewModelRef, whose fragment gives access to the analyze
                // view model and to navigation.
                Object object = summaryAnalysisAdapter.listener;
                SummaryAnalysisModelWithEmbeds summaryAnalysisModelWithEmbeds = (SummaryAnalysisModelWithEmbeds)summaryAnalysisAdapter.items.get(n);
                ViewModelRef viewModelRef = (ViewModelRef)object;
                AnalyzeFragment analyzeFragment = viewModelRef.fragment;
                // Edit mode takes priority: while it is on, drill-in and map navigation are never
                // reached.
                if (analyzeFragment.viewModel.isEditMode()) {
                    if (summaryAnalysisModelWithEmbeds.getSummaryAnalysisEntity().type.equals("application")) {
                        // For application rows, the product edit setting decides between observing
                        // the field operation and opening the product by its summary name.
                        if (!analyzeFragment.viewModel.isProductEditEnabled()) {
                            String fieldOperationId = summaryAnalysisModelWithEmbeds.getSummaryAnalysisEntity().fieldOperationId;
                            LiveData liveData = analyzeFragment.viewModel.getFieldOperation(fieldOperationId);
                            liveData.observe(analyzeFragment.getViewLifecycleOwner(), new FieldOpsObserver(analyzeFragment, liveData));
                            return;
                        }
                        analyzeFragment.openProductEdit(summaryAnalysisModelWithEmbeds.getSummaryAnalysisEntity().summaryProductName);
                        return;
                    }
                    // Rows of any other type observe their field operation through
                    // SummaryLaunchObserver, which also receives the id.
                    String fieldOperationId = summaryAnalysisModelWithEmbeds.getSummaryAnalysisEntity().fieldOperationId;
                    LiveData liveData = analyzeFragment.viewModel.getFieldOperation(fieldOperationId);
                    liveData.observe(analyzeFragment.getViewLifecycleOwner(), new SummaryLaunchObserver(analyzeFragment, liveData, fieldOperationId));
                    return;
                }
                // Drill-in is skipped while a selection is pending, so the click falls through to
                // the map navigation check instead.
                if (analyzeFragment.viewModel.isDrillInEnabled() && !analyzeFragment.pendingSelection) {
                    Bundle bundle = new Bundle();
                    viewModelRef.fragment.saveAnalysisState(bundle);
                    viewModelRef.fragment.getFirebaseAnalytics().logEvent(bundle, "ANALYZE_DRILL_IN_TO_ROW");
                    // The row position is recorded in the view model before the new screen is
                    // pushed.
                    viewModelRef.fragment.viewModel.drillInPositions.add(n);
                    viewModelRef.fragment.pushScreen(summaryAnalysisModelWithEmbeds);
                    return;
                }
                if (!analyzeFragment.viewModel.isMapNavigationEnabled()) return;
                Bundle bundle = new Bundle();
                bundle.putString("SENDER", "SENDER_ROW");
                viewModelRef.fragment.saveAnalysisState(bundle);
                // The event is logged before the boundary check, so a row with no boundary still
                // logs a map navigation that never opens.
                viewModelRef.fragment.getFirebaseAnalytics().logEvent(bundle, "ANALYZE_NAVIGATE_TO_MAP");
                if (summaryAnalysisModelWithEmbeds.getBoundaryEntity() == null) return; // the field's boundary
                ((MainActivity)viewModelRef.fragment.getActivity()).showFieldOnMap(summaryAnalysisModelWithEmbeds.getFieldOperationEntity().getFieldId(), summaryAnalysisModelWithEmbeds.getBoundaryEntity().serverId);
                return;
            }
            case 0: 
        }
        // Positions 0, 1 and 2 clear the product filters, the target crop filters, or both plus
        // the archived filters; any other position clears nothing but still scrolls to the top.
        LorneTroProductsFragment lorneTroProductsFragment = (LorneTroProductsFragment)this.source;
        Intrinsics.checkNotNullParameter((Object)lorneTroProductsFragment, (String)"this$0");
        int n = this.position;
        if (n != 0) {
            if (n != 1) {
                if (n == 2) {
                    SetupTabProductsLorneTroViewModel viewModel = lorneTroProductsFragment.lorneTroProductsViewModel;
                    if (viewModel == null) {
                        // Reading the view model before it is assigned throws
                        // UninitializedPropertyAccessException instead of going on with null.
                        Intrinsics.throwUninitializedPropertyAccessException((String)"lorneTroProductsViewModel");
                        throw null;
                    }
                    viewModel.clearProductsFilters();
                    viewModel.clearTargetCropsFilters();
                    // Archived filters are cleared in a coroutine on the view model scope with the
                    // io dispatcher, so this step can finish after onClick returns and after the
                    // scroll starts.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.getDispatcherProvider().io(), CoroutineStart.DEFAULT, (scope, continuation) -> new ClearArchivedFiltersRunner(viewModel).invoke(continuation));
                }
            } else {
                SetupTabProductsLorneTroViewModel viewModel = lorneTroProductsFragment.lorneTroProductsViewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException((String)"lorneTroProductsViewModel");
                    throw null;
                }
                viewModel.clearTargetCropsFilters();
            }
        } else {
            SetupTabProductsLorneTroViewModel viewModel = lorneTroProductsFragment.lorneTroProductsViewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException((String)"lorneTroProductsViewModel");
                throw null;
            }
            viewModel.clearProductsFilters();
        }
        RecyclerView recyclerView = lorneTroProductsFragment.lorneTroRecyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException((String)"lorneTroRecyclerView");
            throw null;
        }
        // Scrolling is launched in the fragment's lifecycle scope, after the synchronous filter
        // calls above.
        RecyclerViewExtensionsKt.scrollToTop(recyclerView, LifecycleOwnerKt.getLifecycleScope(lorneTroProductsFragment));
    }

    /**
     * Summary row handler: kind is 1, and position indexes the adapter's items when the click
     * happens.
     */
    public RowClickListener(SummaryAnalysisAdapter summaryAnalysisAdapter, int n) {
        this.kind = 1;
        this.source = summaryAnalysisAdapter;
        this.position = n;
    }
}
