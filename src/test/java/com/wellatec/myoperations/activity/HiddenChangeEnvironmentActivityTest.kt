/*
 * Opens the hidden environment screen from the home menu's Settings entry and picks CERT, then
 * hands the result back to MainActivity. It checks that the application now reports CERT while its
 * API base URL is still the stub server's url plus myops/.
 */
package com.wellatec.myoperations.activity

import android.app.Activity
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.MyOperationApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Job 66: the hidden settings screen switches the environment; every environment stays on this machine's stub server. */
@RunWith(RobolectricTestRunner::class)
class HiddenChangeEnvironmentActivityTest {

    @Test
    fun switchingEnvironmentKeepsTheStubServer() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            assertTrue(AppDriver.clickText(AppDriver.openHomeMenu(main), "Settings"))
            // Settings starts the screen for a result, so the request's intent is used both to
            // build the screen and to deliver its result.
            val request = shadowOf(main).nextStartedActivityForResult
            val screen = Robolectric.buildActivity(HiddenChangeEnvironmentActivity::class.java, request.intent).setup().get()
            val cert = screen.mEnvironmentNames.indexOf("CERT")
            // The row is clicked at CERT's index in the screen's own name list, so the test
            // follows whatever order that list has.
            screen.mListView.performItemClick(screen.mListView.getChildAt(cert), cert, 0)
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            shadowOf(main).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
            // The environment switch is applied as the looper runs after the result arrives.
            AppDriver.idle(5)
            val app = main.application as MyOperationApplication
            assertEquals("CERT", app.getEnvironment().toString())
            assertEquals(server.url + "myops/", app.myOpsApiRetrofit.baseUrl().toString())
        } finally {
            server.stop()
        }
    }
}
