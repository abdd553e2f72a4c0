/*
 * Checks that a data message handed to MyFirebaseMessagingService posts one notification, and that
 * tapping it routes the running MainActivity by the message's organization. Each test starts
 * StubServer on port 8089 and the app with an organization, then calls deliverAndTap. That helper
 * delivers a message carrying orgId, resourceType mapMachine and resourceId 7001, waits, takes the
 * posted notification and hands its content intent to the activity. With orgId 4821 the tap moves
 * the dashboard to the map tab. With 9999 it starts OrganizationSelectionActivity carrying that
 * id. Each server is stopped in finally, so a failed assertion does not leave port 8089 bound for
 * the next test.
 */
package com.wellatec.myoperations.push_notifications.service

import android.app.Notification
import android.app.NotificationManager
import androidx.test.platform.app.InstrumentationRegistry
import app.viewmodel.DashboardTab
import com.google.firebase.messaging.RemoteMessage
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.MainActivity
import com.wellatec.myoperations.setup.OrganizationSelectionActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Job 12: a push message shows a notification, and its tap opens its target. */
@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {
    @Test
    fun pushShowsANotificationAndItsTapOpensTheMap() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            val shown = deliverAndTap(main, "4821")
            assertEquals("Tractor 1 left Home Farm", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
            // The pager position is compared with the enum ordinal, so DashboardTab's order must
            // match the pager's page order.
            assertEquals(DashboardTab.MAP.ordinal, main.dashboardFragment!!.viewPager.currentItem)
            // The machine is selected on the map, or waits for the map to load.
            val map = main.dashboardFragment!!.mapFragment!!.mapViewModel
            assertEquals("7001", map.lastMachineId ?: map.getSelectedMachineId())
        } finally {
            server.stop()
        }
    }

    @Test
    fun tapOnAnotherOrganizationsPushAsksToSwitchOrganization() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            // Clearing the queue first means nextStartedActivity below returns the activity the
            // tap started, not one queued during startup.
            shadowOf(main).clearNextStartedActivities()
            deliverAndTap(main, "9999")
            val next = shadowOf(main).nextStartedActivity
            assertEquals(OrganizationSelectionActivity::class.java.name, next.component?.className)
            assertEquals("9999", next.getStringExtra("org_id_key"))
        } finally {
            server.stop()
        }
    }

    /** Delivers a machine message of [orgId] as the host does, then taps its notification. */
    private fun deliverAndTap(main: MainActivity, orgId: String): Notification {
        // The service is created directly and onMessageReceived is called on it, so no Firebase
        // connection is involved.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("myops@push").addData("message", "Tractor 1 left Home Farm")
                .addData("orgId", orgId).addData("resourceType", "mapMachine").addData("resourceId", "7001").build()
        )
        AppDriver.idle(5)
        // single() fails if no notification or more than one was posted.
        val shown = shadowOf(main.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // The host hands the tapped notification's intent to the running MainActivity.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, shadowOf(shown.contentIntent).savedIntent)
        AppDriver.idle(5)
        return shown
    }
}
