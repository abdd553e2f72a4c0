package app.archive.ui

import app.setup.tab.SetupTabDriver
import com.wellatec.myoperations.AppDriver
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** Job 54: Setup > Products > Fertilizers lists the org's fertilizers; one opens its details. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class FertilizerListFragmentTest {
    @Test
    fun fertilizersListOpensTheFertilizerDetails() {
        val server = StubServer.start(8089)
        try {
            val setup = SetupTabDriver.open(AppDriver.startWithOrg())
            SetupTabDriver.click(setup, "Products")
            SetupTabDriver.tab(setup, "Fertilizers")
            SetupTabDriver.click(setup, "UAN 32%")
            SetupTabDriver.dialogTexts(setup).let { assertTrue(it.toString(), it.contains("UAN 32%")) }
        } finally {
            server.stop()
        }
    }
}
