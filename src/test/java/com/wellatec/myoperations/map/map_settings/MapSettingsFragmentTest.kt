package com.wellatec.myoperations.map.map_settings

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.viewmodel.DashboardTab
import com.google.android.gms.maps.model.MarkerOptions
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.MainActivity
import com.wellatec.myoperations.R
import mapsettings.MapSettingsItemView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.maps.MapRendererShadows
import stubserver.StubServer

/** Jobs 16 and 17: the Map tab's layers button opens the map settings; their switches change the map and the stored maps. */
@RunWith(RobolectricTestRunner::class)
class MapSettingsFragmentTest {

    /** Opens the Map tab, then its settings sheet; returns the sheet's window. */
    private fun openSettings(main: MainActivity): View {
        main.findViewById<View>(R.id.bottom_navigation).findViewById<View>(DashboardTab.MAP.ordinal).performClick()
        AppDriver.idle(10)
        main.dashboardFragment!!.mapFragment!!.requireView().findViewById<View>(R.id.map_layers_button).performClick()
        AppDriver.idle(5)
        return (main.supportFragmentManager.findFragmentByTag(MapSettingsFragment.TAG) as MapSettingsFragment).dialog!!.window!!.decorView
    }

    /** The view under [root] that shows [text]. */
    private fun find(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    private fun row(root: View, title: String): MapSettingsItemView {
        var v = find(root, title)
        while (v !is MapSettingsItemView) v = v!!.parent as View
        return v
    }

    @Test
    fun equipmentSwitchTakesTheMachinesOffTheMap() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            val sheet = openSettings(main)
            assertTrue(MapRendererShadows.shown().any { it.options is MarkerOptions })
            row(sheet, main.getString(R.string.EQUIPMENT_LIST)).toggle.performClick()
            AppDriver.idle(10)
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
            row(sheet, main.getString(R.string.STORED_MAPS)).performClick()
            AppDriver.idle(5)
            sheet.findViewById<View>(R.id.a_switch).performClick()
            AppDriver.idle(5)
            val shown = AppDriver.texts(sheet)
            assertTrue(shown.toString(), shown.containsAll(listOf(main.getString(R.string.OFFLINE_MAPS_MESSAGE), main.getString(R.string.DOWNLOAD_WIFI_ONLY))))
        } finally {
            server.stop()
        }
    }
}
