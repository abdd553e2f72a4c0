/*
 * Opens the notification settings from a button on the Home tab and checks that the list shows the
 * Announcement type and both main switches' labels. It then switches on the announcements' medium
 * severity and polls the stub server until a preference for that type mentioning MEDIUM is stored.
 * Finally it scrolls to the third row and waits for the Custom alerts texts. The screen is fixed
 * to a phone size so the list lays out rows as the checks expect.
 */
package app.ui.listeners

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.DashboardTab
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.R
import com.wellatec.myoperations.home_menu.sub_menus.notifications.NotificationSettingsSeverityItem
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** Job 11: the notification settings list the push types, and a switched severity is saved at the server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class NotificationSettingsFragmentTest {
    @Test
    fun notificationSettingsSaveASwitchedSeverity() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            // The home page comes from the dashboard pager at the HOME ordinal.
            val home = main.dashboardFragment!!.pagerAdapter.fragments[DashboardTab.HOME.ordinal]!!
            // This button opens the settings screen, which is then found among the activity's
            // top-level fragments.
            home.requireView().findViewById<View>(R.id.global_filters_button).performClick()
            AppDriver.idle(10)
            val settings = main.supportFragmentManager.fragments.filterIsInstance<NotificationSettingsFragment>().single()
            val list = settings.requireView().findViewById<RecyclerView>(R.id.notification_settings_content)
            assertTrue(AppDriver.texts(list).toString(), AppDriver.texts(list).contains("Announcement"))
            // The two switches say what they turn on.
            assertTrue(AppDriver.texts(settings.requireView()).containsAll(listOf("Turn on notifications", "Notifications from this organization only")))
            // Switch the announcements' medium severity on.
            val row = (0 until list.childCount).map { list.getChildAt(it) }
                .single { it.findViewById<TextView>(R.id.notification_settings_type_title).text == "Announcement" }
            // The row is chosen by its title view's text. The click goes to the switch inside its
            // medium-severity item.
            row.findViewById<NotificationSettingsSeverityItem>(R.id.notification_settings_medium_severity).switch.performClick()
            // The save reaches the server only after the click returns, so this polls for a
            // preference whose name ends in _ANNOUNCEMENT and whose searchCriteria text contains
            // MEDIUM.
            AppDriver.waitFor("the announcements' medium severity saved at the server") {
                server.stored("users/grower1/userNotificationPreferences").any { it.path("name").asText().endsWith("_ANNOUNCEMENT") && it.path("searchCriteria").asText().contains("MEDIUM") }
            }
            // single fails if the server holds more than one preference whose name ends in
            // _ANNOUNCEMENT.
            val saved = server.stored("users/grower1/userNotificationPreferences")
                .single { it.path("name").asText().endsWith("_ANNOUNCEMENT") }
            assertTrue(saved.toString(), saved.path("searchCriteria").asText().contains("MEDIUM"))
            // The third row (by title), custom alerts, shows its heading and its switch's word.
            list.scrollToPosition(2)
            // Scrolling to position 2 brings the third row into view. The check counts exactly two
            // texts equal to Custom alerts in the list.
            AppDriver.waitFor("custom alerts' switch with its word") { AppDriver.texts(list).count { it == "Custom alerts" } == 2 }
        } finally {
            server.stop()
        }
    }
}
