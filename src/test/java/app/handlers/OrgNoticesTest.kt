package app.handlers

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.obrenia.AnalyticsOptInDialogFragment
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.JdLinkFutureBusinessModelActivity
import com.wellatec.myoperations.MainActivity
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.TermsAndConditionsActivity
import com.wellatec.myoperations.home_menu.sub_menus.support.SupportMenuActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Jobs 4, 5 and 67: what the app asks of its user once the org is chosen. */
@RunWith(RobolectricTestRunner::class)
class OrgNoticesTest {
    private val server = StubServer.start(8089)

    @After
    fun stop() = server.stop()

    /** Job 4: a restricted org whose terms the user may accept shows the terms dialog; taking action opens the terms page. */
    @Test
    fun restrictedOrgShowsTermsDialog() {
        server.patch("organizations/4821", """{"status": "FIRST_RESTRICTION"}""")
        server.add("businessActivities", """{"@type": "BusinessActivity", "_in": "users/grower1/organizations/4821", "code": "CONTRACT_ACCEPTANCE", "name": "CONTRACT_ACCEPTANCE"}""")
        val main = AppDriver.startWithOrg()
        val terms = main.supportFragmentManager.findFragmentByTag("T&C") as TermsDialogFragment
        assertTrue(terms.takeActionButton.isShown && !terms.continueWhileRestrictedButton.isShown)
        terms.takeActionButton.performClick()
        assertEquals(TermsAndConditionsActivity::class.java.name, shadowOf(main).nextStartedActivityForResult.intent.component?.className)
    }

    /** Job 5: the first start asks for the analytics choice; the Support menu's switch changes it later. */
    @Test
    fun analyticsOptInThenSupportSwitch() {
        val main = AppDriver.startWithOrg()
        val app = main.application as MyOperationApplication
        val optIn = main.supportFragmentManager.fragments.filterIsInstance<AnalyticsOptInDialogFragment>().single()
        optIn.yesOption.performClick()
        AppDriver.idle(3)
        assertTrue(app.analyticsManager.isAnalyticsEnabled() && app.prefs.getBoolean("pref.app.has_finished_setup", false))
        val support = openSupport(main)
        val switch = support.findViewById<SwitchCompat>(R.id.analytics_switch)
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
        val notice = main.supportFragmentManager.findFragmentByTag("JDLink FBM") as JdLinkFbmDialog
        notice.requireView().findViewById<View>(R.id.begin_jdlink_conversion).performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(JdLinkFutureBusinessModelActivity::class.java.name, started.component?.className)
        assertEquals(url, started.getStringExtra("JD_LINK_FBM_URL_KEY"))
    }

    private fun openSupport(main: MainActivity): SupportMenuActivity {
        main.openHomeMenu()
        AppDriver.idle(3)
        main.supportFragmentManager.fragments.last().requireView().findViewById<View>(R.id.support_section).performClick()
        val next = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(SupportMenuActivity::class.java, next).setup().get().also { AppDriver.idle(3) }
    }
}
