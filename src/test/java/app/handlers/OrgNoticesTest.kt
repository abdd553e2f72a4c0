/*
 * Robolectric tests of what MainActivity asks of the user once an org is chosen: the terms dialog,
 * switching org from it, the analytics opt-in with its Support switch, and the contract notice.
 * Each test first seeds or patches records on the StubServer, then starts the app through
 * AppDriver.startWithOrg, so the seed must be in place before that call. Robolectric only records
 * activities started for a result. The tests therefore build each recorded activity from its
 * intent and hand its result back with receiveResult. The helpers wait for the "T&C" fragment's
 * dialog window and open the Support screen from the home menu.
 */
package app.handlers

import android.Manifest
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.SwitchCompat
import app.orgselection.AnalyticsOptInDialogFragment
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.JdLinkFutureBusinessModelActivity
import com.wellatec.myoperations.MainActivity
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.MyOpsEnvironment
import com.wellatec.myoperations.R
import com.wellatec.myoperations.TermsAndConditionsActivity
import com.wellatec.myoperations.home_menu.sub_menus.support.SupportMenuActivity
import com.wellatec.myoperations.setup.OrganizationSelectionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL

/** Jobs 4, 5 and 67: what the app asks of its user once the org is chosen. */
@RunWith(RobolectricTestRunner::class)
class OrgNoticesTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server on port 8089.
     */
    private val server = StubServer.start(8089)

    /**
     * Stopping after every test frees port 8089 for the next instance's server.
     */
    @After
    fun stop() = server.stop()

    /** Job 4: a restricted org whose terms the user may accept: "Take action" opens the org's terms page; accepted there, the app lets the user in. */
    @Test
    fun restrictedOrgShowsTermsDialog() {
        // The org 4821 that startWithOrg chooses is marked restricted before the app reads it.
        server.patch("organizations/4821", """{"status": "FIRST_RESTRICTION"}""")
        server.add("businessActivities", """{"@type": "BusinessActivity", "_in": "users/grower1/organizations/4821", "code": "CONTRACT_ACCEPTANCE", "name": "CONTRACT_ACCEPTANCE"}""")
        val main = AppDriver.startWithOrg()
        assertTrue(AppDriver.clickText(termsDialog(main), "Take action"))
        // Robolectric records startActivityForResult instead of launching it, and this call takes
        // that record off the queue.
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(MainActivity.REQUEST_CODE_TERMS_ACTIONS, request.requestCode)
        // The terms page is built from the intent main sent, so it reads the same extras main
        // chose.
        val page = Robolectric.buildActivity(TermsAndConditionsActivity::class.java, request.intent).setup().get()
        val url = shadowOf(page.findViewById<WebView>(R.id.tandc_webview)).lastLoadedUrl
        // The page's URL is the environment's terms base with the org id appended, so its end is
        // "4821".
        assertEquals(MyOpsEnvironment.env.termsAndConditionsUrl + "4821", url)
        // Robolectric's WebView loads no page: the page's accept form is posted as the user's tap on Accept posts it.
        assertTrue(URL(url).readText().contains("<form method=\"post\"><button type=\"submit\">Accept</button>"))
        // Setting doOutput and closing the empty output stream sends the POST, and a 200 means the
        // server took the acceptance.
        assertEquals(200, (URL(url).openConnection() as HttpURLConnection).apply { requestMethod = "POST"; doOutput = true; outputStream.close() }.responseCode)
        // The flag makes findViewsWithText match content descriptions, and single() fails if zero
        // or several views say "Close".
        val close = ArrayList<View>().also { page.window.decorView.findViewsWithText(it, "Close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single()
        // performClick is true only when a listener handled the click, and isFinishing proves the
        // click closed the page.
        assertTrue(close.isShown && close.width > 0 && close.performClick() && page.isFinishing)
        // The page's result code goes back to main with no data, as it would on return from the
        // page.
        shadowOf(main).receiveResult(request.intent, shadowOf(page).resultCode, null)
        // Main must read the org again, and the status becomes ACCEPTED only if the server
        // recorded the POST above.
        AppDriver.waitFor("the org read again with its terms accepted, and no terms dialog") {
            (main.application as MyOperationApplication).getCurrentOrg().status == "ACCEPTED" && main.supportFragmentManager.findFragmentByTag("T&C") == null
        }
        // These checks repeat the waited-for condition so that a failure reports the actual
        // values.
        assertEquals("ACCEPTED", (main.application as MyOperationApplication).getCurrentOrg().status)
        assertNull(main.supportFragmentManager.findFragmentByTag("T&C"))
    }

    /** Job 4: "Change organization" loads the org chosen; a partner org's "Continue while restricted" closes the dialog. */
    @Test
    fun changeOrgFromTermsDialogThenContinueRestricted() {
        server.patch("organizations/4821", """{"status": "SECOND_RESTRICTION"}""")
        // The second org is not a member and is itself restricted, so choosing it shows the terms
        // dialog again.
        server.add("organizations", """{"@type": "Organization", "id": "5310", "name": "North Ridge Co-op", "type": "customer", "member": false, "status": "FIRST_RESTRICTION", "addresses": []}""")
        // Notifications are allowed, so no request of the first start waits for an answer when the org changes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val main = AppDriver.startWithOrg()
        assertTrue(AppDriver.clickText(termsDialog(main), "Change organization"))
        val request = shadowOf(main).nextStartedActivityForResult
        val orgs = Robolectric.buildActivity(OrganizationSelectionActivity::class.java, request.intent).setup().get()
        // The order matters: first the Partners list, then the org, then Okay, which is clicked
        // only once it is enabled.
        for (text in listOf("Partners", "North Ridge Co-op", "Okay")) {
            AppDriver.waitFor("$text in the org list") { text in AppDriver.texts(orgs.window.decorView) && (text != "Okay" || orgs.findViewById<View>(R.id.organization_okay).isEnabled) }
            assertTrue(text, AppDriver.clickText(orgs.window.decorView, text))
        }
        // The list finishes only after it has set its result.
        AppDriver.waitFor("the org list to return North Ridge Co-op") { orgs.isFinishing }
        // The org list's result code and intent go back to main as the chosen org.
        shadowOf(main).receiveResult(request.intent, shadowOf(orgs).resultCode, shadowOf(orgs).resultIntent)
        // The wait needs both the new current org and the dialog offering the restricted path
        // before it clicks.
        AppDriver.waitFor("North Ridge Co-op loaded with its terms dialog") {
            (main.application as MyOperationApplication).getCurrentOrg()?.id == "5310" &&
                (main.supportFragmentManager.findFragmentByTag("T&C") as TermsDialogFragment?)?.dialog?.window?.let { "Continue while restricted" in AppDriver.texts(it.decorView) } == true
        }
        assertEquals("5310", (main.application as MyOperationApplication).getCurrentOrg().id)
        assertTrue(AppDriver.clickText(termsDialog(main), "Continue while restricted"))
        // Idling lets the dialog's dismissal run before the fragment is looked up.
        AppDriver.idle(3)
        assertNull(main.supportFragmentManager.findFragmentByTag("T&C"))
    }

    /** Job 5: the first start asks for the analytics choice; the Support menu's switch changes it later. */
    @Test
    fun analyticsOptInThenSupportSwitch() {
        val main = AppDriver.startWithOrg()
        val app = main.application as MyOperationApplication
        // single() asserts the first start shows exactly one opt-in dialog.
        val optIn = main.supportFragmentManager.fragments.filterIsInstance<AnalyticsOptInDialogFragment>().single()
        optIn.yesOption.performClick()
        AppDriver.idle(3)
        // Yes must both turn analytics on and record that setup has finished.
        assertTrue(app.analyticsManager.isAnalyticsEnabled() && app.prefs.getBoolean("pref.app.has_finished_setup", false))
        val support = openSupport(main)
        val switch = support.findViewById<SwitchCompat>(R.id.analytics_switch)
        // The switch starts from the stored choice, so it reads on after Yes.
        assertTrue(switch.isChecked)
        switch.performClick()
        AppDriver.idle(3)
        assertFalse(app.analyticsManager.isAnalyticsEnabled())
    }

    /** Job 67: an org with a team-manager contract gets the contract notice; its start button opens the contract page. */
    @Test
    fun contractNoticeOpensTheContractPage() {
        val url = "https://vendor.example/teammanager/contracts/4821"
        server.add("contracts", """{"_in": "organizations/4821", "uri": "$url"}""")
        val main = AppDriver.startWithOrg()
        // The wait needs the fragment's view, not just the fragment, because the button is looked
        // up in it.
        AppDriver.waitFor("the contract notice") { main.supportFragmentManager.findFragmentByTag("JDLink FBM")?.view != null }
        val notice = main.supportFragmentManager.findFragmentByTag("JDLink FBM") as JdLinkFbmDialog
        notice.requireView().findViewById<View>(R.id.begin_jdlink_conversion).performClick()
        // The contract page is a plain start, not a start for a result.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(JdLinkFutureBusinessModelActivity::class.java.name, started.component?.className)
        // The notice passes the seeded contract uri on as a string extra.
        assertEquals(url, started.getStringExtra("JD_LINK_FBM_URL_KEY"))
    }

    /** The terms dialog's window once the org's terms check has shown it. */
    private fun termsDialog(main: MainActivity): View {
        // The dialog may be added after startWithOrg returns, so the helper polls for it before
        // reading its window.
        AppDriver.waitFor("the terms dialog") { (main.supportFragmentManager.findFragmentByTag("T&C") as TermsDialogFragment?)?.dialog != null }
        // Returning the dialog window's decor view makes clickText search the dialog rather than
        // the activity.
        return (main.supportFragmentManager.findFragmentByTag("T&C") as TermsDialogFragment).requireDialog().window!!.decorView
    }

    /**
     * Opens the home menu and taps Support, then builds the recorded SupportMenuActivity from its
     * intent; the idle lets it bind its stored settings.
     */
    private fun openSupport(main: MainActivity): SupportMenuActivity {
        assertTrue(AppDriver.clickText(AppDriver.openHomeMenu(main), "Support"))
        val next = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(SupportMenuActivity::class.java, next).setup().get().also { AppDriver.idle(3) }
    }
}
