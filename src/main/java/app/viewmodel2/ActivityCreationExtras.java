package app.viewmodel2;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * To make access of a ViewModel inside an Activity more readable
 */
public final class ActivityCreationExtras {

    /**
     * Reads the activity's default extras. requireActivity throws if the fragment is detached.
     */
    public static k4.a_2 requireCreationExtras(final Fragment fragment, final String viewModelName) {
        k4.a_2 creationExtras = fragment.requireActivity().getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullExpressionValue(creationExtras, viewModelName);
        return creationExtras;
    }

}
