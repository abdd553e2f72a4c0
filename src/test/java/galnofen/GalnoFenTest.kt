package galnofen

import android.view.View
import app.viewmodel.DashboardTab
import com.google.android.gms.maps.model.LatLng
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.maps.MapRendererShadows
import stubserver.StubServer

/** Job 33: the map toolbar's work selector of a tapped field opens the field's work list, filtered by work type. */
@RunWith(RobolectricTestRunner::class)
class GalnoFenTest {
    @Test
    fun workSelectorOpensTheFieldsWorkByType() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            main.findViewById<View>(R.id.bottom_navigation).findViewById<View>(DashboardTab.MAP.ordinal).performClick()
            AppDriver.idle(10)
            MapRendererShadows.shown().first { ((it.get("getPoints") as? List<*>)?.firstOrNull() as? LatLng)?.latitude == 42.02 }.tap()
            AppDriver.idle(10)
            val map = main.dashboardFragment!!.mapFragment!!
            map.mapToolbar.workSelectorView.performClick()
            AppDriver.idle(10)
            val sheet = map.childFragmentManager.fragments.filterIsInstance<GalnoFenFragment>().single()
            val texts = AppDriver.texts(sheet.dialog!!.window!!.decorView)
            assertTrue(texts.toString(), texts.containsAll(listOf("Tillage", "Seeding", "Application", "Harvest")))
        } finally {
            server.stop()
        }
    }
}
