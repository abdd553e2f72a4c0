package setuptab.landfields

import app.setup.tab.SetupTabDriver
import com.wellatec.myoperations.AppDriver
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** Job 50: Setup > Land > Fields opens a field's details and its boundaries. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SetupTabLandFieldsFragmentTest {
    @Test
    fun aFieldOpensItsDetailsAndBoundaries() {
        val server = StubServer.start(8089)
        try {
            val setup = SetupTabDriver.open(AppDriver.startWithOrg())
            SetupTabDriver.click(setup, "Land")
            SetupTabDriver.tab(setup, "Fields")
            SetupTabDriver.click(setup, "North 80")
            SetupTabDriver.waitFor(setup, "Display name: North 80").let { assertTrue(it.toString(), it.contains("Display name: North 80")) }
            SetupTabDriver.tab(setup, "Boundaries")
            SetupTabDriver.waitFor(setup, "Active").let { assertTrue(it.toString(), it.contains("Active")) }
        } finally {
            server.stop()
        }
    }
}
