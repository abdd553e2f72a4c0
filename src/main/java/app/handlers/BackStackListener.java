/*
 * Watches a MainActivity's support fragment back stack, and each time the stack becomes empty it
 * hides the Up arrow and shows the action bar again.
 */
package app.handlers;

import androidx.fragment.app.FragmentManager;

import com.wellatec.myoperations.MainActivity;

import java.util.ArrayList;

public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final MainActivity activity;

    public BackStackListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onBackStackChanged() {
        int requestCode = MainActivity.REQUEST_CODE_UNUSED_PLACEHOLDER;
        MainActivity activity = this.activity;
        int size = activity.getSupportFragmentManager().getBackStackEntryCount();
        // Only the empty stack acts; the activity must have a support action bar, since its value
        // is used without a check.
        if (size == 0) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            activity.getSupportActionBar().show();
        }
    }
}
