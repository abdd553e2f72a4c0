/*
 * Runs an adjust-settings session screen. In onCreate it registers an
 * AdjustSettingsSessionDelegate as a lifecycle observer and passes the activity for both
 * constructor arguments, so the activity also acts as the AdjustSettingsListener. When settings
 * become available or are updated, it shows an AdjustSettingsErrorDialog built from the numeric
 * id, the first string and the error list. It shows the dialog only while the activity is at least
 * STARTED. Session failures get no handling here.
 */
package app.adjust;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.wellatec.myoperations.apiservices.pojos.SetPointAdjustSessionSummaryState;
import com.wellatec.myoperations.operations.operationdetails.machine_adjust.AdjustSettingError;
import com.wellatec.myoperations.operations.operationdetails.machine_adjust.AdjustSettingsErrorDialog;
import com.wellatec.myoperations.operations.operationdetails.machine_adjust.AdjustSettingsListener;
import com.wellatec.myoperations.operations.operationdetails.machine_adjust.AdjustSettingsSessionDelegate;

import java.util.ArrayList;

public class AdjustSettingsActivity extends AppCompatActivity implements AdjustSettingsListener {

    @Override
    public void onSessionFailed(SetPointAdjustSessionSummaryState setPointAdjustSessionSummaryState, String str) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registering in onCreate lets the observer receive this lifecycle's later events, from
        // ON_CREATE onward.
        getLifecycle().addObserver(new AdjustSettingsSessionDelegate(this, this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSettingsAvailable(ArrayList<AdjustSettingError> arrayList, long j, String str, String str2) {
        // Showing a DialogFragment commits a fragment transaction. The STARTED check skips the
        // dialog while the activity is stopped, when its state may already be saved and a commit
        // would throw. The last string argument is not passed on, and the null tag means the
        // dialog is never looked up by tag.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            AdjustSettingsErrorDialog.newInstance(j, str, arrayList).show(
                    getSupportFragmentManager(),
                    null);
        }
    }

    @Override
    public void onSettingsUpdated(ArrayList<AdjustSettingError> arrayList, long j, String str, String str2) {
        // Same gate and dialog as onSettingsAvailable, so an update produces the same kind of
        // dialog as the first delivery.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            AdjustSettingsErrorDialog.newInstance(j, str, arrayList).show(
                    getSupportFragmentManager(),
                    null);
        }
    }
}
