package app.chemicals

import app.setup.tab.SetupTabDriver
import com.wellatec.myoperations.AppDriver
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** Job 53: Setup > Products > Chemicals lists the org's chemicals; one opens its details. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ChemicalProductsFragmentTest {
    @Test
    fun chemicalsListOpensTheChemicalDetails() {
        val server = StubServer.start(8089)
        try {
            val setup = SetupTabDriver.open(AppDriver.startWithOrg())
            SetupTabDriver.click(setup, "Products")
            SetupTabDriver.tab(setup, "Chemicals")
            SetupTabDriver.click(setup, "Glyphosate 41%")
            SetupTabDriver.dialogTexts(setup).let { assertTrue(it.toString(), it.contains("Glyphosate 41%")) }
        } finally {
            server.stop()
        }
    }
}
