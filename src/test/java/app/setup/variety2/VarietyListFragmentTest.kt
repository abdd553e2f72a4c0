/*
 * Drives the Setup tab on a fixed phone-sized screen. It opens Products, switches to its Varieties
 * tab and taps the variety P1197. It then checks that the variety's name is among the texts of a
 * dialog shown under the Setup page.
 */
package app.setup.variety2

import app.setup.tab.SetupTabDriver
import com.wellatec.myoperations.AppDriver
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** Job 55: Setup > Products > Varieties lists the org's varieties; one opens its details. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class VarietyListFragmentTest {
    @Test
    fun varietiesListOpensTheVarietyDetails() {
        val server = StubServer.start(8089)
        try {
            val setup = SetupTabDriver.open(AppDriver.startWithOrg())
            SetupTabDriver.click(setup, "Products")
            SetupTabDriver.tab(setup, "Varieties")
            // click scrolls the page's shown lists until the text can be tapped, so the variety
            // need not be on screen at first.
            SetupTabDriver.click(setup, "P1197")
            SetupTabDriver.dialogTexts(setup).let { assertTrue(it.toString(), it.contains("P1197")) }
        } finally {
            server.stop()
        }
    }
}
