package app.map

import android.content.Intent
import android.view.View
import app.viewmodel.DashboardTab
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.MainActivity
import com.wellatec.myoperations.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.maps.MapRendererShadows
import stubserver.StubServer

/** Jobs 14 and 26: the Map tab shows the org's machines and fields; a machine's details give directions to it. */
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
}
