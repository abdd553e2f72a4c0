/*
 * Reads the push notification's resource id and type from the intent and, for a map machine
 * notification, attaches a one-shot lifecycle observer to the dashboard host fragment that opens
 * the map tab and selects that machine when the host starts.
 */
package com.wellatec.myoperations.handlers;

import android.content.Intent;

import app.viewmodel.DashboardTabHostFragment;

import org.apache.commons.lang3.StringUtils;

public final class PushNotificationIntentHandler {
	public final void handleIntent(Intent intent, final DashboardTabHostFragment dashboardTabHostFragment) {
		String deviceId = intent.getStringExtra("pushNotificationResourceId");
		String stringExtra = intent.getStringExtra("pushNotificationResourceType");

		// Net effect: passes only when the type equals mapMachine ignoring case and the id is
		// non-blank, since a mapMachine type can never also match machine.
		if (!(stringExtra.equalsIgnoreCase("machine") && StringUtils.isNotBlank(deviceId)) && stringExtra.equalsIgnoreCase("mapMachine") && StringUtils.isNotBlank(deviceId)) {
			final String str = intent.getStringExtra("pushNotificationResourceId");
			dashboardTabHostFragment.getLifecycle().addObserver(new PushNotificationIntentHandler$1(this, dashboardTabHostFragment, str));
		}
	}
}
