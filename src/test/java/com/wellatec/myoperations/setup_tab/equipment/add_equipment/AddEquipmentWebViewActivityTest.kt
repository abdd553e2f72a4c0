/*
 * Clicks Setup > Equipment's add button and checks the web activity it starts. The test picks the
 * AddEquipmentWebViewActivity intent out of the started activities and builds that activity from
 * it. It then compares the WebView's last loaded URL and the session cookie against
 * MyOpsEnvironment.env.addEquipmentUrl.
 */
package com.wellatec.myoperations.setup_tab.equipment.add_equipment

import android.view.View
import android.webkit.CookieManager
import app.setup.tab.SetupTabDriver
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.MyOpsEnvironment
import com.wellatec.myoperations.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Job 52: Setup > Equipment > Add opens the add-equipment web app of the server setting, signed in by its cookie. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AddEquipmentWebViewActivityTest {
    @Test
    fun addOpensTheAddEquipmentWebAppOfTheServerSetting() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            val setup = SetupTabDriver.open(main)
            SetupTabDriver.click(setup, "Equipment")
            setup.requireView().findViewById<View>(R.id.setup_tab_equipment_machines_list_add).performClick()
            // generateSequence keeps pulling started intents until the add-equipment one appears;
            // once the queue is empty it yields null, which ends the sequence, and first then
            // throws.
            val started = generateSequence { shadowOf(main).nextStartedActivity }
                .first { it.component?.className == AddEquipmentWebViewActivity::class.java.name }
            val web = Robolectric.buildActivity(AddEquipmentWebViewActivity::class.java, started).setup().get()
            AppDriver.idle(10)
            val url = MyOpsEnvironment.env.addEquipmentUrl
            // The URL is passed as the assertion message, so a failure shows which host the
            // environment resolved to.
            assertTrue(url, url.startsWith("http://localhost:"))
            // The page must be loaded with the native flag and the organization 4821 as its single
            // org view.
            assertEquals("$url/?isNative=true&singleOrgView=4821", shadowOf(web.webView).lastLoadedUrl)
            assertTrue(CookieManager.getInstance().getCookie(url).startsWith("session="))
        } finally {
            server.stop()
        }
    }
}
