/*
 * Forwards a dialog button click, with the dialog and the which value unchanged, to the flag
 * details fragment when type is 0. For any other type the click does nothing.
 */
package norsavo;

import android.content.DialogInterface;

import com.wellatec.myoperations.map.flag_details.NorsaVoFragment;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    // Selects the fragment callback; only 0 has one.
    public final int type;

    public DialogClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0:
                NorsaVoFragment.onArchiveDialogDismissed(dialog, which);
                break;
            default:
                break;
        }
    }
}
