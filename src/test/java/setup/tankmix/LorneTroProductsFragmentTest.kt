package setup.tankmix

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.setup.tab.SetupTabDriver
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * Job 56: Setup > Products > Tank mixes; a pull to refresh syncs the org's mixes (their chemicals are stored by then); one opens its
 * details with its rates. Job 68: a product rated in pints per acre comes out in the org's gallons per acre (4 pt/ac = 0.50 gal/ac).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LorneTroProductsFragmentTest {
    @Test
    fun tankMixesListOpensTheTankMixDetails() {
        val server = StubServer.start(8089)
        try {
            server.add("tankMixes", """{"@type": "LorneTro", "_in": "organizations/4821", "id": "tm3", "orgUniqueId": "tm3", "name": "Spot spray in UAN", "archived": false,
                "materialClassification": "LIQUID", "notes": "", "targetCrops": ["SOYBEANS"], "sourceNode": "", "createdTime": "2024-03-03T12:00:00.000Z", "modifiedTime": "2024-03-03T12:00:00.000Z",
                "carrier": {"@type": "LorneTroComponent", "chemical": {"@type": "Chemical", "id": "p2", "name": "UAN 32%"}, "rate": {"@type": "MeasurementAsDouble", "valueAsDouble": 9.5, "unit": "gal1ac-1", "vrDomainId": "vrSolutionRateLiquid"}},
                "components": [{"@type": "LorneTroComponent", "chemical": {"@type": "Chemical", "id": "p1", "name": "Glyphosate 41%"}, "rate": {"@type": "MeasurementAsDouble", "valueAsDouble": 0.25, "unit": "gal1ac-1", "vrDomainId": "vrAppRateVolumeTarget"}}]}""")
            val setup = SetupTabDriver.open(AppDriver.startWithOrg())
            SetupTabDriver.click(setup, "Products")
            SetupTabDriver.waitFor(setup, "Glyphosate 41%")
            SetupTabDriver.tab(setup, "Tank mixes")
            // the user pulls the list down: the layout's refresh listener runs as on release
            val swipe = SetupTabDriver.all(setup.requireView(), SwipeRefreshLayout::class.java).first { it.id == R.id.lorneTroSwipeRefresh }
            (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            SetupTabDriver.waitFor(setup, "Burndown in UAN")
            SetupTabDriver.click(setup, "Pre-plant in UAN")
            // its solution rate and its products' rates in their unit's words (gal1ac-1)
            SetupTabDriver.dialogTexts(setup).let { assertTrue(it.toString(), it.containsAll(listOf("Pre-plant in UAN", "10.0 gal/ac", "0.50", "gal/ac"))) }
            // a mix with no solution rate leaves that field empty, not the word null
            ShadowDialog.getLatestDialog().onBackPressed(); AppDriver.idle(5)
            SetupTabDriver.click(setup, "Spot spray in UAN")
            SetupTabDriver.dialogTexts(setup).let { assertTrue(it.toString(), "Spot spray in UAN" in it && "null" !in it) }
        } finally {
            server.stop()
        }
    }
}
