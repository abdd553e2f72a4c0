/*
 * Opens the notification list from the home tab and waits until an entry from the server appears.
 * The test clicks the "All notifications" text in the home page fragment, then searches that
 * fragment's grandchildren for NotificationListFragment.
 */
package notifications

import app.viewmodel.DashboardTab
import com.wellatec.myoperations.AppDriver
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** Job 10: the home tab's notifications row opens the list of the organization's notifications. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class NotificationListFragmentTest {
    @Test
    fun notificationListShowsTheOrganizationsNotifications() {
        val server = StubServer.start(8089)
        try {
            // Resumed after the org choice as Android does: its refresh fetches the org's notifications.
            val main = AppDriver.startWithOrg(resume = true)
            AppDriver.idle(20)
            val home = main.dashboardFragment!!.pagerAdapter.fragments[DashboardTab.HOME.ordinal]!!
            assertTrue(AppDriver.clickText(home.requireView(), "All notifications"))
            // The list sits two levels below the home fragment, under a child fragment's own
            // manager, so searching only the home fragment's children would miss it.
            fun lists() = home.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<NotificationListFragment>()
            // The view is checked for null first because requireView throws while the list has no
            // view yet.
            AppDriver.waitFor("the org's notifications listed") { lists().any { it.view != null && "Machine left geofence" in AppDriver.texts(it.requireView()) } }
            // single() also fails if the click added more than one list.
            val list = lists().single()
            val shown = AppDriver.texts(list.requireView())
            assertTrue(shown.toString(), shown.contains("Machine left geofence"))
        } finally {
            server.stop()
        }
    }
}
