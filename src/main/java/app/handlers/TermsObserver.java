/*
 * LiveData observer tied to a MainActivity, with a type that picks one of two reactions. Type 0
 * consumes a one-shot Boolean saying whether the user can act on the terms. Unless a dialog tagged
 * "T&C" is already added, it shows TermsDialogFragment with that flag and the current
 * organization's name, status and membership. Any other type passes a new AppExitRunnable(0) and
 * the activity to the activity's a.t call.
 */
package app.handlers;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.wellatec.myoperations.MainActivity;
import com.wellatec.myoperations.data.local.entity.OrgEntity;
import com.wellatec.myoperations.utility.AppLogger;
import com.wellatec.myoperations.utility.ConsumableValue;

public final class TermsObserver implements Observer {
    public final int type;
    public final MainActivity activity;

    public TermsObserver(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.type;
        MainActivity activity = this.activity;
        switch (kind) {
            case 0:
                ConsumableValue consumableValue = (ConsumableValue) obj;
                if (consumableValue == null) {
                    return;
                }
                Boolean canUserTakeAction = (Boolean) consumableValue.consume();
                // consume() has already run, so a value that arrives while the dialog is showing
                // is used up and will not open it later.
                Fragment termsDialogFragment = (TermsDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("T&C");
                if (canUserTakeAction == null) {
                    return;
                }
                // A fragment that is found by tag but is no longer added does not block a new
                // dialog.
                if (termsDialogFragment == null || !termsDialogFragment.isAdded()) {
                    AppLogger.logInfoReport("MainActivity", "showing t&c modal", true);
                    boolean userCanTakeAction = canUserTakeAction;
                    // getCurrentOrg must return an organization here, because its fields are read
                    // without a null check.
                    OrgEntity org = activity.getMainViewModel().getCurrentOrg();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("USER_CAN_TAKE_ACTION", userCanTakeAction);
                    bundle.putString("ORG_NAME", org.getName());
                    bundle.putString("ORG_STATUS", org.getStatus());
                    bundle.putBoolean("ORG_MEMBER", org.isMember());
                    TermsDialogFragment dialogFragment = new TermsDialogFragment();
                    dialogFragment.setArguments(bundle);
                    // showNow commits at once, so the "T&C" tag can be found immediately and an
                    // emission right after this one will not add a second dialog.
                    dialogFragment.showNow(activity.getSupportFragmentManager(), "T&C");
                }
                return;
            default:
                Boolean canTakeAction = (Boolean) obj;
                activity.a.t(new AppExitRunnable(0), activity);
                return;
        }
    }
}
