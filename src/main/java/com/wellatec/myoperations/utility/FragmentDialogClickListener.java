/*
 * Forwards a confirm dialog's button click to an onAccepted callback, whichever button was
 * pressed.
 */
package com.wellatec.myoperations.utility;

import android.content.DialogInterface;

public final class FragmentDialogClickListener implements DialogInterface.OnClickListener {
    public final ConfirmDialogFragment fragment;

    public FragmentDialogClickListener(ConfirmDialogFragment dialogFragment) {
        fragment = dialogFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int defaultValue = ConfirmDialogFragment.DEFAULT_VALUE;
        ConfirmDialogFragment dialogFragment = this.fragment;
        Object parentFragment = dialogFragment.getParentFragment();
        // The parent fragment takes priority, and the activity is tried only when there is none. A
        // parent that is not a Listener therefore gets no callback, even when the activity is one.
        if (parentFragment == null) {
            parentFragment = dialogFragment.getActivity();
        }
        if (!(parentFragment instanceof ConfirmDialogFragment.Listener)) {
            parentFragment = null;
        }
        ConfirmDialogFragment.Listener listener = (ConfirmDialogFragment.Listener) parentFragment;
        if (listener != null) {
            listener.onAccepted();
        }
    }
}
