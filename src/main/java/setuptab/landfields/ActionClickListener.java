/*
 * Handles the clear buttons on the land-fields setup tab. The action code picks which filter
 * groups on the fragment's view model to clear, and each click ends by scrolling the list back to
 * the top. Codes 0, 1 and 2 clear the client, farm and field filters respectively. Code 3 clears
 * all three and also starts clearing the archived filter in the background. Any other code clears
 * nothing but still scrolls.
 */
package setuptab.landfields;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.dispatch2.RecyclerViewExtensionsKt;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Fixed for each listener; onClick gives meaning to codes 0 to 3.
     */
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
        Intrinsics.checkNotNullParameter(setupTabLandFieldsFragment, "this$0");
        int action = this.action;
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    if (action == 3) {
                        // The view model is a late-initialized property. Reading it before the
                        // fragment sets it throws UninitializedPropertyAccessException rather than
                        // yielding null.
                        SetupTabLandFieldsViewModel setupTabLandFieldsViewModel = setupTabLandFieldsFragment.viewModel;
                        if (setupTabLandFieldsViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        setupTabLandFieldsViewModel.clearClientFilters();
                        setupTabLandFieldsViewModel.clearFarmFilters();
                        setupTabLandFieldsViewModel.clearFieldFilters();
                        // The archived clear runs as a coroutine on the IO dispatcher inside the
                        // view model scope. It can finish after onClick returns, and it is
                        // cancelled if the view model is cleared first.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(setupTabLandFieldsViewModel), setupTabLandFieldsViewModel.getDispatcherProvider().io(), CoroutineStart.DEFAULT, (scope, continuation) -> new ClearArchivedFiltersTask(setupTabLandFieldsViewModel).invoke(continuation));
                    }
                } else {
                    SetupTabLandFieldsViewModel setupTabLandFieldsViewModel = setupTabLandFieldsFragment.viewModel;
                    if (setupTabLandFieldsViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    setupTabLandFieldsViewModel.clearFieldFilters();
                }
            } else {
                SetupTabLandFieldsViewModel setupTabLandFieldsViewModel = setupTabLandFieldsFragment.viewModel;
                if (setupTabLandFieldsViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                setupTabLandFieldsViewModel.clearFarmFilters();
            }
        } else {
            SetupTabLandFieldsViewModel setupTabLandFieldsViewModel = setupTabLandFieldsFragment.viewModel;
            if (setupTabLandFieldsViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            setupTabLandFieldsViewModel.clearClientFilters();
        }
        RecyclerView recyclerView = this.recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        // The fragment's lifecycle scope is handed to the scroll helper, tying the scroll to the
        // fragment's lifecycle. It follows the synchronous clears but does not wait for the
        // archived clear from code 3.
        RecyclerViewExtensionsKt.scrollToTop(recyclerView, LifecycleOwnerKt.getLifecycleScope(setupTabLandFieldsFragment));
    }
}
