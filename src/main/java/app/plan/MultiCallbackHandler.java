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

import metrics.DroppedEvents;
import storage.LocalRecordStore;
import transform.Transformer;

/* Lambda */ public final class MultiCallbackHandler implements ActivityResultCallback<ActivityResult>, LocalRecordStore.RecordListener, Transformer, OnCompleteListener {

    /**
     * What target must be depends on the method called: a PlanTabFragment2 for onActivityResult, a
     * LocalRecordStore for apply, and an Intent for onComplete. Any other type throws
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
            // Storing tab 0 makes the next open of the fragment start on the first tab as well.
            // Readers must use this exact key, trailing dot included.
            fragment.preferences.edit().putInt("myoperation.planTabfragment.lastOpenOperationTab.", 0).apply();
            TabLayout tabLayout = fragment.tabLayout;
            tabLayout.l(tabLayout.getTabAt(0), true);
            // setValue must run on the main thread, which holds here because activity-result
            // callbacks are delivered there.
            fragment.viewModel.selectedTab.setValue(0);
            fragment.showTab(0);
        }
    }

    @Override
    public final Object apply(Object input) {
        LocalRecordStore store = (LocalRecordStore) this.target;
        Cursor cursor = (Cursor) input;
        // Each row holds a drop count and its source.
        while (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            String source = cursor.getString(1);
            store.recordDroppedEvents(count, DroppedEvents.Reason.MAX_RETRIES_REACHED, source);
        }
        // The result is always null, so callers get no value back.
        return null;
    }

    @Override
    public final void onComplete(Task task) {
        // The task is never inspected, so this runs the same way on success, failure or
        // cancellation.
        com.google.firebase.messaging.l0_2.a((Intent) this.target);

    }
}
