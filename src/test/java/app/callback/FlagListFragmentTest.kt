package app.callback

import android.Manifest
import android.app.AlertDialog
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.layers.filter.LayerItemAdapter
import app.map.MapTabFragment
import app.viewmodel.DashboardTab
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.MainActivity
import com.wellatec.myoperations.R
import com.wellatec.myoperations.generic_list.AssetListFragment
import com.wellatec.myoperations.map.flag_details.NorsaVoFragment
import com.wellatec.myoperations.map.map_settings.MapSettingsFragment
import com.wellatec.myoperations.map.map_settings.child_fragments.MapSettingsFlagsFragment
import mapsettings.MapSettingsItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import stubs.location.PlayLocationShadows
import stubs.maps.MapRendererShadows
import stubserver.StubServer

/**
 * Jobs 35 and 36: the map's refresh downloads the org's flags and flag categories; the asset list's Flags tab lists
 * the flag and opens its details, the map settings list the categories; a flag created on the map with a category
 * reaches the server, the map and the list.
 */
@RunWith(RobolectricTestRunner::class)
class FlagListFragmentTest {

    /** The Map tab after the user's refresh. */
    private fun openMap(main: MainActivity): MapTabFragment {
        main.findViewById<View>(R.id.bottom_navigation).findViewById<View>(DashboardTab.MAP.ordinal).performClick()
        AppDriver.idle(10)
        val map = main.dashboardFragment!!.mapFragment!!
        map.requireView().findViewById<View>(R.id.refresh_button).performClick()
        AppDriver.idle(10)
        return map
    }

    /** Grants the location permission and puts the phone at 42.031, -93.637. */
    private fun placePhone(main: MainActivity) {
        shadowOf(main.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(main.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 42.031; longitude = -93.637 })
    }

    /** Taps the map's create-flag buttons for a flag at the phone's location; returns the flag sheet. */
    private fun newFlagSheet(map: MapTabFragment): View {
        map.requireView().findViewById<View>(R.id.create_flag_button).performClick()
        AppDriver.idle(5)
        map.requireView().findViewById<View>(R.id.create_gps_flag_button).performClick()
        AppDriver.idle(5)
        return map.childFragmentManager.fragments.first { it is NorsaVoFragment }.requireView()
    }

    /** Taps the sheet's category button and picks [title] among the categories it offers. */
    private fun pickCategory(sheet: View, title: String) {
        sheet.findViewById<View>(R.id.flag_details_category_button).performClick()
        AppDriver.idle(3)
        val categories = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        val row = (0 until categories.childCount).map { categories.getChildAt(it) }.single { (it as TextView).text == title }
        categories.performItemClick(row, categories.getPositionForView(row), 0)
    }

    /** The view under [root] that shows [text]. */
    private fun find(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun flagsTabListsTheOrgsFlagAndOpensIt() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            val map = openMap(main)
            val assets = map.childFragmentManager.findFragmentByTag(AssetListFragment.TAG) as AssetListFragment
            val flags = assets.childFragmentManager.fragments.first { it is FlagListFragment } as FlagListFragment
            AppDriver.waitFor("the org's flag listed") { flags.recyclerView.childCount > 0 }
            val row = flags.recyclerView.getChildAt(0)
            assertEquals(listOf("Rocks", main.getString(R.string.no_field)), AppDriver.texts(row).take(2))
            row.performClick()
            AppDriver.idle(5)
            val details = map.childFragmentManager.fragments.first { it is NorsaVoFragment }.requireView()
            assertEquals("Rock pile", details.findViewById<TextView>(R.id.flag_details_notes).text.toString())
            assertEquals("Rocks", details.findViewById<TextView>(R.id.flag_details_category_button).text.toString())
        } finally {
            server.stop()
        }
    }

    /**
     * Jobs 35 and 36: a flag created at the phone's location with a chosen category and notes is stored on the server with its
     * category and org, and the flag list lists it under its category.
     */
    @Test
    @Config(shadows = [PlayLocationShadows.ShadowLocationServices::class])
    fun flagCreatedWithACategoryReachesTheServerTheMapAndTheList() {
        val server = StubServer.start(8089)
        try {
            server.add("flagCategories", """{"@type": "ZalleVio", "_in": "organizations/4821", "id": "fc3", "categoryTitle": "Drain Tile", "sourceNode": "Drain Tile",
                "preferred": true, "preferences": [{"@type": "ZalleVioPreference", "id": "fp3", "prefKey": "default", "hexColor": "#2E7D32"}]}""")
            val main = AppDriver.startWithOrg()
            placePhone(main)
            val map = openMap(main)
            val sheet = newFlagSheet(map)
            // OK shows once the flag has its category (the server links each flag to one).
            val ok = sheet.findViewById<View>(R.id.flag_details_save_button)
            assertFalse(ok.isShown)
            pickCategory(sheet, "Drain Tile")
            assertTrue(ok.isShown)
            sheet.findViewById<EditText>(R.id.flag_details_notes).setText("Tile outlet")
            sheet.findViewById<View>(R.id.flag_details_save_button).performClick()
            AppDriver.waitFor("the flag stored at the server") { server.stored("organizations/4821/flags").any { it.path("notes").asText() == "Tile outlet" } }
            val stored = server.stored("organizations/4821/flags").single { it.path("notes").asText() == "Tile outlet" }
            val links = stored.path("links").associate { it.path("rel").asText() to it.path("uri").asText() }
            assertTrue(links.toString(), links["zalleVio"]!!.endsWith("organizations/4821/flagCategories/fc3") && links["owningOrganization"]!!.endsWith("organizations/4821"))
            // The user closes the sheet, pulls the list up (the chevron, twice) and picks the new flag: the map shows its marker.
            sheet.findViewById<View>(R.id.flag_details_close_button).performClick()
            AppDriver.idle(5)
            repeat(2) { map.chevronToggle.performClick(); AppDriver.idle(5) }
            val assets = map.childFragmentManager.findFragmentByTag(AssetListFragment.TAG) as AssetListFragment
            val flags = assets.childFragmentManager.fragments.first { it is FlagListFragment } as FlagListFragment
            AppDriver.waitFor("the new flag listed") { (0 until flags.recyclerView.childCount).any { AppDriver.texts(flags.recyclerView.getChildAt(it)).firstOrNull() == "Drain Tile" } }
            (0 until flags.recyclerView.childCount).map { flags.recyclerView.getChildAt(it) }.single { AppDriver.texts(it).first() == "Drain Tile" }.performClick()
            AppDriver.waitFor("the new flag's marker on the map") { MapRendererShadows.shown().any { it.options is MarkerOptions && it.get("getPosition") == LatLng(42.031, -93.637) } }
            assertTrue(MapRendererShadows.shown().any { it.options is MarkerOptions && it.get("getPosition") == LatLng(42.031, -93.637) })
        } finally {
            server.stop()
        }
    }

    /** The map settings list the org's flag categories; a flag saved just after the settings close is stored, and nothing crashes. */
    @Test
    @Config(shadows = [PlayLocationShadows.ShadowLocationServices::class])
    fun mapSettingsListTheOrgsFlagCategories() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            placePhone(main)
            val map = openMap(main)
            map.requireView().findViewById<View>(R.id.map_layers_button).performClick()
            AppDriver.idle(5)
            val settings = main.supportFragmentManager.findFragmentByTag(MapSettingsFragment.TAG) as MapSettingsFragment
            var row = find(settings.dialog!!.window!!.decorView, main.getString(R.string.FLAGS))
            while (row !is MapSettingsItemView) row = row!!.parent as View
            row.performClick()
            AppDriver.idle(5)
            val flags = settings.childFragmentManager.fragments.filterIsInstance<MapSettingsFlagsFragment>().single()
            val categories = (flags.sublistRecyclerView.adapter as LayerItemAdapter).items.map { it.title }
            assertEquals(listOf(main.getString(R.string.FIELD_NOTES), "Rocks"), categories)
            settings.dialog!!.window!!.decorView.findViewById<View>(R.id.close_button).performClick()
            AppDriver.idle(3)
            val sheet = newFlagSheet(map)
            pickCategory(sheet, "Rocks")
            sheet.findViewById<View>(R.id.flag_details_save_button).performClick()
            AppDriver.waitFor("the second flag stored at the server") { server.stored("organizations/4821/flags").size >= 2 }
            assertEquals(2, server.stored("organizations/4821/flags").size)
            assertEquals(emptyList<String>(), ShadowLog.getLogsForTag("AndroidRuntime").map { it.throwable.toString() })
        } finally {
            server.stop()
        }
    }
}
