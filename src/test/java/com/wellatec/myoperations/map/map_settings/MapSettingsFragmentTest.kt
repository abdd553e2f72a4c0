/*
 * Robolectric tests that drive the Map tab's settings sheet against a stub server and check what
 * its switches do. openSettings switches to the Map tab, waits for field polygons, taps the layers
 * button and returns the sheet dialog's root view. find and row locate a settings row by the title
 * it shows. Each test flips a switch and checks the recorded map shapes, the sheet's texts or the
 * app's Room database.
 */
package com.wellatec.myoperations.map.map_settings

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.viewmodel.DashboardTab
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.MainActivity
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import mapsettings.MapSettingsItemView
import app.solbelor.FieldOperationDownloadServiceTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.maps.MapRendererShadows
import stubserver.StubServer

/** Jobs 16 and 17: the Map tab's layers button opens the map settings; their switches change the map and the stored maps. */
@RunWith(RobolectricTestRunner::class)
class MapSettingsFragmentTest {

    /** Opens the Map tab, then its settings sheet; returns the sheet's window. */
    private fun openSettings(main: MainActivity): View {
        // The bottom navigation item's view id is the tab's ordinal.
        main.findViewById<View>(R.id.bottom_navigation).findViewById<View>(DashboardTab.MAP.ordinal).performClick()
        // Waits for the fields to be drawn before pressing the layers button, so the map is loaded
        // when the sheet opens.
        AppDriver.waitFor("the org's fields on the map") { MapRendererShadows.shown().any { it.options is PolygonOptions } }
        main.dashboardFragment!!.mapFragment!!.requireView().findViewById<View>(R.id.map_layers_button).performClick()
        AppDriver.idle(5)
        // The sheet is looked up by its fragment tag; the chain of !! throws if it hasn't been
        // added or has no window yet.
        return (main.supportFragmentManager.findFragmentByTag(MapSettingsFragment.TAG) as MapSettingsFragment).dialog!!.window!!.decorView
    }

    /** The view under [root] that shows [text]. */
    private fun find(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        // Depth-first, in child order: the first matching TextView wins, so a repeated title
        // returns its earliest occurrence.
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    private fun row(root: View, title: String): MapSettingsItemView {
        var v = find(root, title)
        // Climbs from the title's TextView to the enclosing settings row; throws a
        // NullPointerException if no view shows the title.
        while (v !is MapSettingsItemView) v = v!!.parent as View
        return v
    }

    @Test
    fun equipmentSwitchTakesTheMachinesOffTheMap() {
        // Stopped in finally, so the port is freed even when an assertion fails.
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            val sheet = openSettings(main)
            // Markers must be present before the toggle; otherwise the none-check below would pass
            // without the switch doing anything.
            AppDriver.waitFor("the org's machines on the map") { MapRendererShadows.shown().any { it.options is MarkerOptions } }
            assertTrue(MapRendererShadows.shown().any { it.options is MarkerOptions })
            row(sheet, main.getString(R.string.EQUIPMENT_LIST)).toggle.performClick()
            AppDriver.waitFor("the machines off the map") { MapRendererShadows.shown().none { it.options is MarkerOptions } }
            assertTrue(MapRendererShadows.shown().none { it.options is MarkerOptions })
        } finally {
            server.stop()
        }
    }

    @Test
    fun storedMapsSwitchStoresMapsOffline() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            val sheet = openSettings(main)
            // Tapping the row itself, not a toggle, opens the stored-maps page whose switch is
            // found by id next.
            row(sheet, main.getString(R.string.STORED_MAPS)).performClick()
            AppDriver.idle(5)
            // Turning stored maps on reveals the offline message and the Wi-Fi-only option, which
            // the assertion reads from every text in the sheet.
            sheet.findViewById<View>(R.id.a_switch).performClick()
            AppDriver.idle(5)
            val shown = AppDriver.texts(sheet)
            assertTrue(shown.toString(), shown.containsAll(listOf(main.getString(R.string.OFFLINE_MAPS_MESSAGE), main.getString(R.string.DOWNLOAD_WIFI_ONLY))))
        } finally {
            server.stop()
        }
    }

    /** Job 17: with the seasons' work downloaded and the phone on Wi-Fi, storing maps offline downloads each operation's layer images. */
    @Test
    fun storedMapsDownloadTheOperationsLayerImages() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            // Operations must be on the phone first; op1 and op2 are the ones whose layer images
            // are expected.
            FieldOperationDownloadServiceTest.downloadMoreSeasons(main)
            val cm = main.getSystemService(ConnectivityManager::class.java)
            val wifi = ShadowNetworkCapabilities.newInstance()
            shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            // Marks the active network as Wi-Fi.
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
            val sheet = openSettings(main)
            row(sheet, main.getString(R.string.STORED_MAPS)).performClick()
            AppDriver.idle(5)
            sheet.findViewById<View>(R.id.a_switch).performClick()
            val db = (main.application as MyOperationApplication).database.openHelper.readableDatabase
            // Polls until at least two status rows exist, since downloads finish asynchronously
            // after the switch.
            AppDriver.waitFor("the operations' layer images stored") { db.query("SELECT count(*) FROM MapLayerImageStatusEntity").use { it.moveToFirst(); it.getInt(0) >= 2 } }
            val stored = db.query("SELECT operationId, docMapType FROM MapLayerImageStatusEntity ORDER BY operationId").use { c ->
                generateSequence { if (c.moveToNext()) "${c.getString(0)} ${c.getString(1)}" else null }.toList()
            }
            assertEquals(listOf("op1 HarvestYieldResult", "op2 ApplicationRateResult"), stored)
        } finally {
            server.stop()
        }
    }
}
