package com.wellatec.myoperations.map.field_details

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

/** Job 27: a field tapped on the map opens its details (name, client and farm). */
@RunWith(RobolectricTestRunner::class)
class FieldDetailsTest {
    @Test
    fun tappingAFieldOnTheMapShowsItsDetails() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            main.findViewById<View>(R.id.bottom_navigation).findViewById<View>(DashboardTab.MAP.ordinal).performClick()
            AppDriver.idle(10)
            // Creek Bottom's boundary starts at 42.02 N
            MapRendererShadows.shown().first { ((it.get("getPoints") as? List<*>)?.firstOrNull() as? LatLng)?.latitude == 42.02 }.tap()
            AppDriver.idle(10)
            val details = main.dashboardFragment!!.mapFragment!!.childFragmentManager.findFragmentByTag(FieldDetailsFragment.TAG)!!
            val texts = AppDriver.texts(details.requireView())
            assertTrue(texts.toString(), texts.contains("Creek Bottom") && texts.any { "Home Farm" in it })
        } finally {
            server.stop()
        }
    }
}
