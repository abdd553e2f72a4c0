/*
 * Seeds the stub server with one cotton harvest on field f2 and one module linked to it, then
 * drives the app from that field's work selector to the module's details sheet. The data goes from
 * the stub server through the extra-season download into the map fragment, and the cotton button
 * appears there only once the harvest's modules have loaded. Rendered markers are read back
 * through MapRendererShadows. The steps must run in this order, because each wait covers an
 * asynchronous load that the next step relies on.
 */
package app.cotton.details

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.FieldWorkItemViewHolder
import app.solbelor.FieldOperationDownloadServiceTest
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.R
import fieldworklist.FieldWorkListTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.maps.MapRendererShadows
import stubserver.StubServer

/** Job 32: a cotton harvest's layer shows the cotton button; with it on, a module's marker opens the module's details. */
@RunWith(RobolectricTestRunner::class)
class CottonModuleDetailsFragmentTest {
    /**
     * The seeded module's wrap and drop locations are both this point, so the marker checks below
     * compare positions against it exactly.
     */
    private val module = LatLng(42.022, -93.636)

    @Test
    fun cottonModuleMarkerShowsTheModulesDetails() {
        // The server is stopped in the finally block even when an assertion fails, which frees
        // port 8089 for the next test that starts one.
        val server = StubServer.start(8089)
        try {
            // A harvest with cropName COTTON and a reported area of 22.5 ac; the row search below
            // finds this operation's row by that 22.5.
            server.add("fieldOperations", """{"_in": "organizations/4821/fields/f2", "id": "op3", "fieldOperationType": "harvest", "cropSeason": "2024",
                "startDate": "2024-10-20T14:00:00.000Z", "endDate": "2024-10-20T18:00:00.000Z", "cropName": "COTTON",
                "field": {"@type": "Field", "id": "f2", "name": "Creek Bottom"},
                "measurementTypes": [{"@type": "FieldOperationMeasurement", "measurementName": "HarvestYieldResult", "measurementCategory": "HARVEST",
                  "area": {"@type": "EventMeasurement", "value": 22.5, "unitId": "ac", "variableRepresentation": "vrReportedFieldArea"}}]}""")
            // The _in path fieldOperations/op3 ties the module to the harvest above, and its
            // moduleId and serial number are the two texts the details sheet must show.
            server.add("harvestIdentificationModules", """{"@type": "CottonHarvestIdentificationModule", "_in": "fieldOperations/op3", "id": "M-4471",
                "moduleId": "M-4471", "moduleSerialNumber": "CM-000123", "tagCount": 1, "varietyName": "DP 1646",
                "wrapLocation": {"@type": "Point", "lat": 42.022, "lon": -93.636}, "dropLocation": {"@type": "Point", "lat": 42.022, "lon": -93.636},
                "wrapDateTime": "2024-10-20T15:00:00.000Z",
                "diameter": {"@type": "EventMeasurement", "value": 90.0, "unitId": "in", "variableRepresentation": "vrModuleDiameter"},
                "weight": {"@type": "EventMeasurement", "value": 5200.0, "unitId": "lb", "variableRepresentation": "vrModuleWeight"},
                "incrementalArea": {"@type": "EventMeasurement", "value": 1.9, "unitId": "ac", "variableRepresentation": "vrModuleArea"}}""")
            val main = AppDriver.startWithOrg()
            // Fetches more seasons of field operations, so that the seeded 2024 harvest is in the
            // app's data before the work selector opens.
            FieldOperationDownloadServiceTest.downloadMoreSeasons(main)
            // Map -> Creek Bottom -> work selector -> the cotton harvest's layer
            val rows = FieldWorkListTest.openWorkSelector(main).dialog!!.window!!.decorView.findViewById<RecyclerView>(R.id.field_work_list_content)
            // Only rows held by a FieldWorkItemViewHolder are considered, and first throws,
            // failing the test here, if none shows a text containing 22.5.
            val row = (0 until rows.childCount).map { rows.getChildAt(it) }
                .first { rows.getChildViewHolder(it) is FieldWorkItemViewHolder && AppDriver.texts(it).any { t -> "22.5" in t } }
            // Expanding the row makes its expanded content available, and the click below takes
            // that content's first child as the layer to show.
            row.findViewById<View>(R.id.field_work_list_collapsed_content).performClick()
            row.findViewById<ViewGroup>(R.id.expanded_content).getChildAt(0).performClick()
            val map = main.dashboardFragment!!.mapFragment!!
            // The button's visibility is the only sign that the harvest's modules have loaded, so
            // the test polls it before going on.
            AppDriver.waitFor("the cotton harvest's modules for its button") { map.cottonButton.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, map.cottonButton.visibility)
            // Turning the cotton layer on is what puts the module markers on the map.
            map.cottonButton.performClick()
            AppDriver.waitFor("the module's marker on the map") { MapRendererShadows.shown().any { it.options is MarkerOptions && it.get("getPosition") == module } }
            // Taps the rendered marker, then idles so the details fragment can be added.
            MapRendererShadows.shown().first { it.options is MarkerOptions && it.get("getPosition") == module }.tap()
            AppDriver.idle(5)
            // single fails if the map holds no details fragment or more than one.
            val details = map.childFragmentManager.fragments.filterIsInstance<CottonModuleDetailsFragment>().single()
            val texts = AppDriver.texts(details.requireView())
            // M-4471 must be a whole text, while the serial number need only appear inside some
            // text; the message lists every text on failure.
            assertTrue(texts.toString(), texts.contains("M-4471") && texts.any { "CM-000123" in it })
        } finally {
            server.stop()
        }
    }
}
