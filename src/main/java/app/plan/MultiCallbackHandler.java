/*
 * Handles the result of an activity started from PlanTabFragment2. On RESULT_OK it saves 0 as the
 * last open operation tab, selects tab 0, and sets both the selected status index and the status
 * filter to 0. Any other result code leaves the fragment unchanged.
 */
package app.plan;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.wellatec.myoperations.plan.PlanTabFragment2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;


/* Lambda */ public final class MultiCallbackHandler implements ActivityResultCallback<ActivityResult> {

    /**
     * The PlanTabFragment2 whose activity result this handles; any other type throws
     * ClassCastException.
     */
    public final Object target;

    public MultiCallbackHandler(Object target) {
        this.target = target;
    }

    @Override
    public final void onActivityResult(ActivityResult input) {
        PlanTabFragment2 fragment = (PlanTabFragment2) this.target;
        ActivityResult result = (ActivityResult) input;
        // After a successful result, go back to the first tab.
        if (result.getResultCode() == Activity.RESULT_OK) {
            // Written with apply, which updates the in-memory preferences at once and writes to
            // disk in the background, so a later read of this key sees 0 immediately.
            fragment.getPrefs().edit().putInt("myoperation.planTabfragment.lastOpenOperationTab.", 0).apply();
            TabLayout tabLayout = fragment.tabLayout;
            tabLayout.selectTab(tabLayout.getTabAt(0), true);
            // The index and the filter are both reset to 0, so they agree with the tab just
            // selected.
            fragment.viewModel.getSelectedStatusIndex().setValue(0);
            fragment.updateStatusFilter(0);
        }
    }
}
