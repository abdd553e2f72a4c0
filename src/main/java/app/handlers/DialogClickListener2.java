/*
 * DialogInterface click listener whose type picks the reaction: type 0 only logs that the user
 * declined push-notification permission, and every other type dismisses the dialog. The which
 * argument plays no part in any branch.
 */
package app.handlers;

import android.content.DialogInterface;

import com.wellatec.myoperations.MainActivity;
import com.wellatec.myoperations.utility.AppLogger;

import app.map.MapTabFragment;
import farmdetails.FarmDetailsFragment;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final int type;

    public DialogClickListener2(int type) {
        this.type = type;
    }

    public final void onClick(DialogInterface dialog, int which) {

        switch (type) {

            case 0: {
                int requestCode = MainActivity.REQUEST_CODE_UNUSED_PLACEHOLDER;
                AppLogger.logDebug("MainActivity", "User doesn't want to grant push notification permissions");
                return;
            }

            case 1: {
                int defaultIndex = MapTabFragment.defaultIndex;
                dialog.dismiss();
                return;
            }

            // Types 1 and 2 and any other value behave the same way here.
            default: {
                int initialState = FarmDetailsFragment.DEFAULT_INDEX;
                dialog.dismiss();
                return;
            }

        }
    }
}
