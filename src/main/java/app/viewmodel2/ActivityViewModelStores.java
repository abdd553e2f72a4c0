package app.viewmodel2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Intrinsics;

/**
 * To make access of a ViewModel inside an Activity more readable
 */
public final class ActivityViewModelStores {

    /**
     * Returns the ViewModelStore of the fragment's activity.
     *
     * @param fragment fragment whose activity is used
     * @return the ViewModelStore of the given Activity
     */
    public static ViewModelStore requireViewModelStore(Fragment fragment, String viewModelName) {
        // Uses the activity's store, not the fragment's, so fragments of one activity share
        // ViewModels. requireActivity throws while the fragment is detached.
        ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, viewModelName);
        return viewModelStore;
    }
}
