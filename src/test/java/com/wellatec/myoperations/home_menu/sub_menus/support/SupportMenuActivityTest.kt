package com.wellatec.myoperations.home_menu.sub_menus.support

import android.app.Activity
import app.newfeature.FeatureDismisser
import app.newfeature.NewFeatures
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.MainActivity
import com.wellatec.myoperations.menu.HelpWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Jobs 63 and 65: the Support menu, reached from the home menu. */
@RunWith(RobolectricTestRunner::class)
class SupportMenuActivityTest {

    /** Job 63: Support shows the app's version, and its help row opens the help page in the app's web view. */
    @Test
    fun supportMenuShowsVersionAndOpensHelp() {
        val server = StubServer.start(8089)
        try {
            val support = openSupport(AppDriver.startWithOrg())
            assertTrue(AppDriver.texts(support.window.decorView).contains("7.4.3"))
            assertTrue(AppDriver.clickText(support.window.decorView, "Help"))
            val help = shadowOf(support).nextStartedActivity
            assertEquals(HelpWebViewActivity::class.java.name, help.component?.className)
            assertTrue(help.getStringExtra("url")!!.startsWith("https://"))
        } finally {
            server.stop()
        }
    }

    /** Job 65: What's new clears the seen marks, so every new feature is pending (badged) again, and the menu closes with OK. */
    @Test
    fun whatsNewShowsEveryFeatureAgain() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            NewFeatures.features.forEach { FeatureDismisser(main.supportFragmentManager, it)() }
            assertTrue(NewFeatures.loadPendingFeatures().isEmpty())
            val support = openSupport(main)
            assertTrue(AppDriver.clickText(support.window.decorView, "What's new"))
            assertEquals(Activity.RESULT_OK, shadowOf(support).resultCode)
            assertTrue(support.isFinishing)
            assertEquals(NewFeatures.features, NewFeatures.loadPendingFeatures())
        } finally {
            server.stop()
        }
    }

    private fun openSupport(main: MainActivity): Activity {
        check(AppDriver.clickText(AppDriver.openHomeMenu(main), "Support"))
        val next = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(SupportMenuActivity::class.java, next).setup().get().also { AppDriver.idle(3) }
    }
}
