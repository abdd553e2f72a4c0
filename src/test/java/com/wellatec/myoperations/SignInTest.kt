/*
 * Runs the app's first start against the stub server under Robolectric. It covers sign-in leading
 * MainActivity to start OrganizationSelectionActivity, the org list's result, the dashboard's
 * bottom tabs, and logout from the home menu. Each test starts the stub server on the same port
 * and stops it in finally, so it stops even when an assertion fails. The first test drives the
 * activities by hand to inspect the org list's result, while the other two go through
 * AppDriver.startWithOrg.
 */
package com.wellatec.myoperations

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.wellatec.myoperations.data.local.entity.OrgEntity
import app.viewmodel.DashboardTab
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.wellatec.myoperations.setup.OrganizationSelectionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/** Jobs 1 and 3: the first start signs in through the sign-in stand-in and lists the user's organizations. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @Test
    fun firstStartSignsInAndListsTheOrganizations() {
        val server = StubServer.start(8089)
        try {
            // Adds a unit of measure preference under organization 4821 before the app starts, so
            // the chosen org's result can carry METRIC.
            server.add("preferences", """{"@type": "Preference", "_in": "organizations/4821", "id": "pr1", "type": "unitOfMeasure", "value": "METRIC"}""")
            val context = RuntimeEnvironment.getApplication()
            // Creates the manifest's content providers before MainActivity is built, as
            // startWithOrg also does.
            startProviders(context)
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // Sign-in completes asynchronously, so the looper is run until MainActivity has
            // started its next activity.
            AppDriver.waitFor("MainActivity to sign in and start the org list") { shadowOf(main).peekNextStartedActivity() != null }
            val next = shadowOf(main).nextStartedActivity
            assertEquals(OrganizationSelectionActivity::class.java.name, next.component?.className)
            // Robolectric records the started intent but does not launch it, so the org list is
            // built from that intent here.
            val orgs: Activity = Robolectric.buildActivity(OrganizationSelectionActivity::class.java, next).setup().get()
            AppDriver.waitFor("the org list's rows") { "Prairie Valley Farms" in AppDriver.texts(orgs.window.decorView) }
            assertTrue(AppDriver.texts(orgs.window.decorView).contains("Prairie Valley Farms"))
            // Okay returns the chosen org with its preferences (its unit of measure).
            check(AppDriver.clickText(orgs.window.decorView, "Prairie Valley Farms"))
            // Okay stays disabled until a row is chosen.
            AppDriver.waitFor("Okay to enable") { orgs.findViewById<View>(R.id.organization_okay).isEnabled }
            check(AppDriver.clickText(orgs.window.decorView, "Okay"))
            AppDriver.waitFor("the org list to return the org") { orgs.isFinishing }
            // The chosen org comes back as JSON in the result intent's extra, parsed with Gson
            // into an OrgEntity whose preferences carry the unit of measure.
            val org = Gson().fromJson(shadowOf(orgs).resultIntent.getStringExtra("org_as_json_key"), OrgEntity::class.java)
            assertEquals("METRIC", org.getUnitOfMeasurePreference())
        } finally {
            server.stop()
        }
    }

    /** Jobs 3 and 6: choosing the org stores it, opens the dashboard, and the bottom tabs switch its pages. */
    @Test
    fun choosingTheOrgOpensTheDashboardAndItsTabsSwitch() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            val app = main.application as MyOperationApplication
            // The current org is the one the driver chose, and the stored current-org preference
            // string contains its name.
            assertEquals("4821", app.getCurrentOrg()?.id)
            assertTrue(app.prefs.getString("pref.app.pref_current_org", "")!!.contains("Prairie Valley Farms"))
            val tabs = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
            assertEquals(listOf("Home", "Map", "Setup", "Plan", "Analyze"), (0 until tabs.menu.size()).map { tabs.menu.getItem(it).title.toString() })
            val pager = main.findViewById<ViewPager>(R.id.viewpager)
            // The tab's ordinal is used as the view id of its bottom navigation item; clicking it
            // must move the pager to the same index.
            tabs.findViewById<View>(DashboardTab.PLAN.ordinal).performClick()
            AppDriver.idle(3)
            assertEquals(DashboardTab.PLAN.ordinal, pager.currentItem)
        } finally {
            server.stop()
        }
    }

    /** Job 2: the home menu names the signed-in user; logging out there clears the user and the chosen org. */
    @Test
    fun homeMenuLogoutClearsTheUserAndTheOrg() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            val app = main.application as MyOperationApplication
            assertEquals("grower1", app.userAccountName)
            val menu = AppDriver.openHomeMenu(main)
            // The logout row's text names the signed-in account.
            assertTrue(AppDriver.clickText(menu, "Log out grower1"))
            AppDriver.idle(3)
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The clearing is awaited because it happens after looper and background work;
            // afterwards the user name is empty and no org is current.
            AppDriver.waitFor("the logout to clear the user and the org") { app.userAccountName == "" && app.getCurrentOrg() == null }
            assertEquals("", app.userAccountName)
            assertEquals(null, app.getCurrentOrg())
        } finally {
            server.stop()
        }
    }
}
