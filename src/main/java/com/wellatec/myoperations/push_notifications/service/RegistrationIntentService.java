/*
 * Takes an FCM token from the incoming intent's token extra and registers it for the current
 * account by running RegisterDeviceTask in-line, then stops itself.
 */
package com.wellatec.myoperations.push_notifications.service;

import android.content.Intent;

import shared.core.app.util.AppLogger;

import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.push_notifications.tasks.RegisterDeviceTask;

public class RegistrationIntentService extends NonStopIntentService {

    private static final String TAG = RegistrationIntentService.class.getName();

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        AppLogger logger = AppLogger.INSTANCE;
        String fcmToken = intent.getStringExtra("token");

        // Any exception from registration is logged instead of propagated, so stopSelf is still
        // reached.
        try {
            logger.info(TAG, "FCM Registration Token received");
            // Sending FCM token to server
            sendRegistrationToServer(fcmToken);
        } catch (Exception e) {
            logger.logError(TAG, "Failed to complete token refresh", e, true);
        }
        stopSelf();
    }

    private void sendRegistrationToServer(String fcmToken) throws Exception {
        String accountId = ((MyOperationApplication)this.getApplicationContext()).getAccountId();
        new RegisterDeviceTask(this, accountId, fcmToken).call();
    }
}
