package app.map

import android.content.Intent
import android.view.View
import app.solbelor.FieldOperationDownloadServiceTest
import app.ui2.LegendEntryView
import app.viewmodel.DashboardTab
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.MainActivity
import com.wellatec.myoperations.R
import galnofen.GalnoFenFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.maps.MapRendererShadows
import stubserver.StubServer

/** Jobs 14, 15 and 26: the Map tab shows the org's machines and fields and a stored operation's layer with its legend; a machine's details give directions to it. */
@RunWith(RobolectricTestRunner::class)
class MapTabFragmentTest {
    private val tractor = LatLng(42.0335, -93.6345)

    private fun openMap(main: MainActivity): MapTabFragment {
        main.findViewById<View>(R.id.bottom_navigation).findViewById<View>(DashboardTab.MAP.ordinal).performClick()
        AppDriver.idle(10)
        return main.dashboardFragment!!.mapFragment!!
    }

    @Test
    fun mapShowsMachinesAndFieldBoundaries() {
        val server = StubServer.start(8089)
        try {
            openMap(AppDriver.startWithOrg())
            val shown = MapRendererShadows.shown()
            val machines = shown.filter { it.options is MarkerOptions }.map { it.get("getPosition") }
            assertTrue(machines.toString(), machines.containsAll(listOf(tractor, LatLng(42.0225, -93.636))))
            val fields = shown.filter { it.options is PolygonOptions }.map { it.get("getPoints") as List<*> }
            assertTrue(fields.toString(), fields.any { LatLng(42.036, -93.64) in it })
        } finally {
            server.stop()
        }
    }

    @Test
    fun machineDetailsDirectionsOpenTheMapsApp() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            val map = openMap(main)
            MapRendererShadows.shown().first { it.options is MarkerOptions && it.get("getPosition") == tractor }.tap()
            AppDriver.idle(5)
            map.requireView().findViewById<View>(R.id.machine_directions_button).performClick()
            val intent = shadowOf(main).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals("geo:0,0?q=42.0335,-93.6345", intent.dataString)
        } finally {
            server.stop()
        }
    }

    /** Job 15: a stored operation's layer picked in the field's work list is drawn over the field, with its legend. */
    @Test
    fun operationLayerIsDrawnWithItsLegend() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            FieldOperationDownloadServiceTest.downloadMoreSeasons(main)
            val map = openMap(main)
            MapRendererShadows.shown().first { ((it.get("getPoints") as? List<*>)?.firstOrNull() as? LatLng)?.latitude == 42.02 }.tap()
            AppDriver.idle(10)
            map.mapToolbar.workSelectorView.performClick()
            AppDriver.idle(10)
            val sheet = map.childFragmentManager.fragments.filterIsInstance<GalnoFenFragment>().single().dialog!!.window!!.decorView
            // Robolectric gives the sheet's window no size: lay it out as a phone screen would, once more after its rows bind.
            repeat(2) {
                sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                sheet.layout(0, 0, 1080, 1920)
                AppDriver.idle(3)
            }
            // The harvest on Creek Bottom has one map layer (HarvestYieldResult): pick it.
            sheet.findViewById<View>(R.id.layer_selected_button).performClick()
            AppDriver.idle(15)
            val overlay = MapRendererShadows.shown().single { it.options is GroundOverlayOptions }
            assertEquals(LatLngBounds(LatLng(42.02, -93.64), LatLng(42.025, -93.632)), overlay.get("getBounds"))
            val legend = map.legendFragment.legendLinearLayout
            assertEquals(listOf("> 210 bu/ac", "180 - 210 bu/ac", "< 180 bu/ac"), (0 until legend.childCount).map { (legend.getChildAt(it) as LegendEntryView).labelView.text.toString() })
        } finally {
            server.stop()
        }
    }
}
