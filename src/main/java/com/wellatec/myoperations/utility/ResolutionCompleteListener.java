/*
 * Completion listener for a Google Play services task. When an ApiException needs user resolution,
 * it starts the resolution from the given activity with the given request code, so the outcome
 * comes back to that activity's result callback.
 */
package com.wellatec.myoperations.utility;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ResolutionCompleteListener<T> implements OnCompleteListener<T> {
    public final Activity activity;
    public final int requestCode;

    public ResolutionCompleteListener(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void onComplete(Task<T> task) {
        try {
            task.getResult(ApiException.class);
        } catch (ApiException apiException) {
            // 6 is CommonStatusCodes.RESOLUTION_REQUIRED. Other codes, a successful task and a
            // failed launch produce no action.
            if (apiException.getStatusCode() == 6) {
                try {
                    ResolvableApiException resolvable = (ResolvableApiException) apiException;
                    resolvable.startResolutionForResult(this.activity, this.requestCode);
                } catch (IntentSender.SendIntentException sendIntentException) {
                } catch (ClassCastException classCastException) {
                }
            }
        }

    }
}
