/*
 * Dialog click handler with two behaviours chosen by kind. Kind 0 removes the fragment's pending
 * flag marker, applies the stored search query and restores the map state, and it closes the
 * NorsaVo panel when the query is null. Other kinds pass a confirmation dialog's text input to the
 * parent fragment or, failing that, the activity, when it implements the dialog's Listener.
 */
package app.map;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.wellatec.myoperations.map.flag_details.NorsaVoFragment;
import com.wellatec.myoperations.utility.ConfirmationDialogFragment;

import java.io.Serializable;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Fragment fragment;
    /**
     * Holds a String search query for kind 0, or a Ref.ObjectRef holding the dialog's EditText for
     * other kinds.
     */
    public final Serializable payload;

    public DialogClickListener(Fragment fragment, Serializable serializable, int i) {
        this.kind = i;
        this.fragment = fragment;
        this.payload = serializable;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                MapTabFragment mapTabFragment = (MapTabFragment) this.fragment;
                String str = (String) this.payload;
                int defaultIndex = MapTabFragment.defaultIndex;
                mapTabFragment.removePendingMarker();
                mapTabFragment.mapViewModel.setSearchQuery(str);
                mapTabFragment.restoreMapState();
                // A null query also sets the NorsaVo state to CLOSED. A non-null query leaves the
                // state as it was.
                if (str == null) {
                    mapTabFragment.mapViewModel.setNorsaVoState(NorsaVoFragment.NorsaVoState.CLOSED);
                    return;
                }
                return;
            default:
                ConfirmationDialogFragment confirmationDialogFragment = (ConfirmationDialogFragment) this.fragment;
                kotlin.jvm.internal.Ref.ObjectRef objectRef = (kotlin.jvm.internal.Ref.ObjectRef) this.payload;
                int defaultRequestCode = ConfirmationDialogFragment.DEFAULT_REQUEST_CODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(confirmationDialogFragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(objectRef, "$editText");
                // The parent fragment is tried first, and the activity only when there is no
                // parent. If the chosen host does not implement Listener, the input is dropped.
                Object parentFragment = confirmationDialogFragment.getParentFragment();
                if (parentFragment == null) {
                    parentFragment = confirmationDialogFragment.getActivity();
                }
                ConfirmationDialogFragment.Listener listener = parentFragment instanceof ConfirmationDialogFragment.Listener ? (ConfirmationDialogFragment.Listener) parentFragment : null;
                if (listener != null) {
                    EditText editText = (EditText) objectRef.element;
                    // String.valueOf turns a missing EditText into the text "null" instead of
                    // passing null. The request code tells the listener which prompt answered.
                    listener.onInputAccepted(confirmationDialogFragment.getRequestCode(), String.valueOf(editText != null ? editText.getText() : null));
                    return;
                }
                return;
        }
    }
}
