package app.orgselection;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.wellatec.myoperations.setup.OrganizationSelectionActivity;

/**
 * Finishes the organization selection when the dialog is dismissed.
 */
public final class OrganizationDismissListener implements DialogInterface.OnDismissListener {

    public final OrganizationSelectionActivity activity;

        /**
     * Constructs an instance of listener class for dismissing dialog.
     */
    public OrganizationDismissListener(final OrganizationSelectionActivity activity) {
        this.activity = activity;
    }

        /**
     * Finishes the activity with a cancelled result that asks for the user to be logged out.
     * @param dialogInterface the dismissed dialog
     */
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Reads the class constant; the value is unused.
        int defaultValue = OrganizationSelectionActivity.DEFAULT_VALUE;
        // Every dismissal, not only an explicit cancel, ends the activity cancelled with
        // logout_user_key set to true. setResult must come before finish for the result to be
        // delivered.
        Activity activity = this.activity;
        Intent intent = new Intent();
        intent.putExtra("logout_user_key", true);
        activity.setResult(Activity.RESULT_CANCELED, intent);
        activity.finish();
    }
}
