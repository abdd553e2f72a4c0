package app.dorrotro

import app.setup.tab.SetupTabDriver
import com.wellatec.myoperations.AppDriver
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** Job 49: Setup > Land > Clients and farms lists the org's land; a client opens its details. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DorroTroFragmentTest {
    @Test
    fun landListsClientsFarmsAndFieldsAndOpensTheClient() {
        val server = StubServer.start(8089)
        try {
            val setup = SetupTabDriver.open(AppDriver.startWithOrg())
            SetupTabDriver.click(setup, "Land")
            SetupTabDriver.waitFor(setup, "Lindqvist Family", "Home Farm", "North 80").let { assertTrue(it.toString(), it.containsAll(listOf("Lindqvist Family", "Home Farm", "North 80"))) }
            SetupTabDriver.click(setup, "Lindqvist Family")
            SetupTabDriver.waitFor(setup, "1 farms", "2 fields").let { assertTrue(it.toString(), it.containsAll(listOf("1 farms", "2 fields"))) }
        } finally {
            server.stop()
        }
    }
}
