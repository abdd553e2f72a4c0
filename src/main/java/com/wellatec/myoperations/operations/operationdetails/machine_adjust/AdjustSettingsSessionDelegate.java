/*
 * Passes app-wide broadcasts about adjust-setting requests on to an AdjustSettingsListener while
 * the owning activity is started. When added as a lifecycle observer, it registers three receivers
 * with the BroadcastDispatcher on start and removes them on stop, so no callbacks arrive while the
 * screen is stopped. The two error receivers read the machine id, name, error list and last update
 * time from the intent and differ only in which listener method they call. The third receiver
 * reads a session state and a machine id. Error intents lacking any of the four extras are
 * dropped, and the session-state intent is dropped without session_state.
 */
package com.wellatec.myoperations.operations.operationdetails.machine_adjust;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import app.broadcast.BroadcastDispatcher;

import com.wellatec.myoperations.apiservices.pojos.SetPointAdjustSessionSummaryState;

import java.util.ArrayList;

public class AdjustSettingsSessionDelegate implements LifecycleObserver {
    public final AdjustSettingsListener listener;
    public final AppCompatActivity activity;

    public AdjustSettingsSessionDelegate(AppCompatActivity activity, AdjustSettingsListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Runs only once this object has been added to a lifecycle. Each action has its own receiver,
     * so the order of the three registrations does not matter.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void registerErrorReceiver() {
        BroadcastDispatcher instance = BroadcastDispatcher.getInstance(activity);
        IntentFilter filter = new IntentFilter("getAdjustSettingsSuccess");
        instance.registerReceiver(successReceiver, filter);

        instance = BroadcastDispatcher.getInstance(activity);
        filter = new IntentFilter("updateAdjustSettingsError");
        instance.registerReceiver(updateErrorReceiver, filter);

        instance = BroadcastDispatcher.getInstance(activity);
        filter = new IntentFilter("getAdjustSettingsError");
        instance.registerReceiver(getErrorReceiver, filter);
    }

    /**
     * Unregisters the same three receiver objects that were registered, which is why they are held
     * in final fields rather than created on each call.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void unregisterErrorReceiver() {
        BroadcastDispatcher.getInstance(activity).unregisterReceiver(successReceiver);
        BroadcastDispatcher.getInstance(activity).unregisterReceiver(updateErrorReceiver);
        BroadcastDispatcher.getInstance(activity).unregisterReceiver(getErrorReceiver);
    }

    /**
     * Handles updateAdjustSettingsError. The 0 default for lastUpdateTime is reached only if that
     * extra holds something other than a long, because hasErrorExtras already requires it to be
     * present.
     */
    public final BroadcastReceiver updateErrorReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null == listener || !hasErrorExtras(intent)) {
                return;
            }
            String machineId = intent.getStringExtra("machineId");
            String machineName = intent.getStringExtra("machineName");
            ArrayList errors = (ArrayList) intent.getSerializableExtra("errorDialog");
            long lastUpdateTime = intent.getLongExtra("lastUpdateTime", 0);
            listener.onSettingsUpdated(errors, lastUpdateTime, machineName, machineId);
        }
    };
    /**
     * Does the same extraction as updateErrorReceiver, but for getAdjustSettingsError, and reports
     * through onSettingsAvailable instead of onSettingsUpdated.
     */
    public final BroadcastReceiver getErrorReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null == listener || !hasErrorExtras(intent)) {
                return;
            }
            String machineId = intent.getStringExtra("machineId");
            String machineName = intent.getStringExtra("machineName");
            ArrayList errors = (ArrayList) intent.getSerializableExtra("errorDialog");
            long lastUpdateTime = intent.getLongExtra("lastUpdateTime", 0);
            listener.onSettingsAvailable(errors, lastUpdateTime, machineName, machineId);
        }
    };
    /**
     * Handles getAdjustSettingsSuccess. Only session_state is checked, so machineId reaches the
     * listener as null when it is absent.
     */
    public final BroadcastReceiver successReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("session_state")) {
                SetPointAdjustSessionSummaryState sessionState =
                        (SetPointAdjustSessionSummaryState) intent.getSerializableExtra("session_state");
                String machineId = intent.getStringExtra("machineId");
                if (null != listener) {
                    listener.onSessionFailed(sessionState, machineId);
                }
            }
        }
    };

    /**
     * Requires all four keys to be present but does not check their values, so a key stored with a
     * null value still passes.
     */
    private boolean hasErrorExtras(Intent intent) {
        return intent.hasExtra("errorDialog") &&
                intent.hasExtra("machineName") &&
                intent.hasExtra("machineId") &&
                intent.hasExtra("lastUpdateTime");
    }
}
