/*
 * Robolectric tests of the Map tab, checked through MapRendererShadows, which records each object
 * put on the map with its options, reads getters by name and can tap it. Each test starts a
 * StubServer on 8089, starts the app with its org, and opens the tab through openMap. openMap
 * clicks the bottom navigation item whose id is the MAP tab's ordinal and waits for a marker at
 * tractor and a field polygon. The tests then refresh, tap or pick in lists, poll with AppDriver,
 * and stop the server in finally. The last test calls LocationHistoryCoordinator on database rows
 * it inserts itself, with no server.
 */
package app.map

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import app.dispatch4.TabPagerAdapter
import app.dispatch4.TabType
import app.dispatch4.ValueBox
import app.idle.LocationHistoryCoordinator
import app.map.markers.MapMarkerLoadData
import app.map.markers.MapMarkerUpdates
import app.model.BreadcrumbEntity
import app.model.MachineEntity
import app.solbelor.FieldOperationDownloadServiceTest
import app.ui2.LegendEntryView
import app.viewmodel.DashboardTab
import coil.Coil
import coil.ImageLoader
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.material.tabs.TabLayout
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.MainActivity
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb
import com.wellatec.myoperations.generic_list.AssetListFragment
import com.wellatec.myoperations.map.map_settings.MapSettingsFragment
import fieldworklist.FieldWorkListFragment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import machinelist.MachineListFragment
import machinelist.MachineListItem
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.maps.MapRendererShadows
import stubserver.StubServer

/** Jobs 14, 15 and 26: the Map tab shows the org's machines (the selected one's trail) and fields and a stored operation's layer with its legend; a machine's details give directions to it. */
@RunWith(RobolectricTestRunner::class)
class MapTabFragmentTest {
    /**
     * Tractor 1's marker is matched by exact equality with this position.
     */
    private val tractor = LatLng(42.0335, -93.6345)

    private fun openMap(main: MainActivity): MapTabFragment {
        main.findViewById<View>(R.id.bottom_navigation).findViewById<View>(DashboardTab.MAP.ordinal).performClick()
        // Both a marker and a polygon must be recorded before the map counts as loaded.
        AppDriver.waitFor("Tractor 1 and the org's fields on the map") {
            MapRendererShadows.shown().let { s -> s.any { it.options is MarkerOptions && it.get("getPosition") == tractor } && s.any { it.options is PolygonOptions } }
        }
        return main.dashboardFragment!!.mapFragment!!
    }

    @Test
    fun mapShowsMachinesAndFieldBoundaries() {
        val server = StubServer.start(8089)
        try {
            val markers = openMap(AppDriver.startWithOrg()).markerManager
            val shown = MapRendererShadows.shown()
            val machines = shown.filter { it.options is MarkerOptions }.map { it.get("getPosition") }
            // containsAll allows other markers beyond the two machines.
            assertTrue(machines.toString(), machines.containsAll(listOf(tractor, LatLng(42.0225, -93.636))))
            val fields = shown.filter { it.options is PolygonOptions }.map { it.get("getPoints") as List<*> }
            // A field is found by having this point among its polygon's vertices.
            assertTrue(fields.toString(), fields.any { LatLng(42.036, -93.64) in it })
            // A marker removed while its icon still loads stays off the map: icon loads wait here until the removal.
            val gate = CountDownLatch(1)
            // The executor's only thread first blocks on gate, so every Coil load queued behind it
            // waits until countDown.
            val loads = Executors.newSingleThreadExecutor().apply { execute { gate.await() } }
            // This replaces Coil's global loader; the Coil.reset below puts the default back so
            // other tests are not affected.
            Coil.setImageLoader(ImageLoader.Builder(markers.context).dispatcher(loads.asCoroutineDispatcher()).build())
            val spot = LatLng(41.5, -93.5)
            // The first update adds marker "x" at spot, and the second removes it before any icon
            // load can finish.
            markers.updateFlow.value = MapMarkerUpdates(emptyList(), listOf(MapMarkerLoadData("x", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), 41.5, -93.5, 0f)))
            AppDriver.idle(2)
            markers.updateFlow.value = MapMarkerUpdates(listOf("x"), emptyList())
            AppDriver.idle(2)
            // Releasing the gate lets the held load finish after the removal, and the assert
            // checks that it does not bring the marker back.
            gate.countDown()
            AppDriver.idle(10)
            Coil.reset()
            assertFalse(MapRendererShadows.shown().any { it.options is MarkerOptions && it.get("getPosition") == spot })
        } finally {
            server.stop()
        }
    }

    /** Job 14: after the user's refresh, the selected machine's trail of the last minute, as the server's breadcrumbs hold it, is drawn (a dot every 200 m). */
    @Test
    fun selectedMachinesTrailIsDrawnFromItsBreadcrumbs() {
        val server = StubServer.start(8089)
        try {
            // The points step north along one longitude, with times 30, 20 and 10 seconds ago (30
            // - 10 * i for i = 0, 1, 2).
            listOf(42.0295, 42.0315, 42.0335).forEachIndexed { i, lat ->
                server.add("breadcrumbs", """{"@type": "Breadcrumb", "_in": "organizations/4821/machines/7001", "point": {"@type": "Point", "lat": $lat,
                    "lon": -93.6345}, "eventTimestamp": "${DateTime.now().minusSeconds(30 - 10 * i)}"}""")
            }
            val map = openMap(AppDriver.startWithOrg())
            // The refresh makes the app fetch the machines' breadcrumbs from the server.
            map.requireView().findViewById<View>(R.id.refresh_button).performClick()
            val db = (map.requireActivity().application as MyOperationApplication).database
            AppDriver.waitFor("Tractor 1's breadcrumbs of the last minute stored") {
                // This counts machine 7001's rows newer than 600_000 ms (ten minutes) ago and
                // needs at least the three seeded ones.
                db.query("SELECT count(*) FROM BreadcrumbEntity WHERE machineId = '7001' AND eventTimestamp > ?", arrayOf(System.currentTimeMillis() - 600_000)).use { it.moveToFirst(); it.getInt(0) >= 3 }
            }
            // The user picks Tractor 1 in the machine list: the map zooms in on it.
            val assets = map.childFragmentManager.findFragmentByTag(AssetListFragment.TAG) as AssetListFragment
            val tabs = assets.requireView().findViewById<TabLayout>(R.id.tabs)
            val types = (assets.requireView().findViewById<ViewPager2>(R.id.asset_list_viewpager).adapter as TabPagerAdapter).tabs
            // The machine tab's type may be MACHINES or MACHINE, so whichever comes first is used.
            tabs.getTabAt(types.indexOfFirst { it == TabType.MACHINES || it == TabType.MACHINE })!!.view.performClick()
            AppDriver.idle(5)
            val machines = assets.childFragmentManager.fragments.filterIsInstance<MachineListFragment>().single()
            // List items are wrapped in ValueBox, so each one is unwrapped to a MachineListItem
            // before its serverId is compared.
            AppDriver.waitFor("Tractor 1 in the machine list") { machines.adapter.items.any { ((it as? ValueBox<*>)?.value as? MachineListItem)?.machine?.machine?.serverId == "7001" } }
            val position = machines.adapter.items.indexOfFirst { ((it as? ValueBox<*>)?.value as? MachineListItem)?.machine?.machine?.serverId == "7001" }
            // findViewHolderForAdapterPosition returns null for rows not laid out, so the row is
            // scrolled in first.
            machines.recyclerView.scrollToPosition(position)
            AppDriver.idle(5)
            machines.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            // The trail's dots are drawn as ground overlays, and two or more show a trail.
            AppDriver.waitFor("Tractor 1's trail on the map") { MapRendererShadows.shown().count { it.options is GroundOverlayOptions } >= 2 }
            val dots = MapRendererShadows.shown().filter { it.options is GroundOverlayOptions }.map { it.get("getLocation") as LatLng }
            // Every dot must lie between the seeded latitudes and on the seeded longitude to
            // within 1e-6.
            assertTrue(dots.toString(), dots.size >= 2 && dots.all { it.latitude in 42.0295..42.0335 && Math.abs(it.longitude + 93.6345) < 1e-6 })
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
            // Tapping the tractor's marker selects it and opens its details with the directions
            // button.
            MapRendererShadows.shown().first { it.options is MarkerOptions && it.get("getPosition") == tractor }.tap()
            AppDriver.idle(5)
            map.requireView().findViewById<View>(R.id.machine_directions_button).performClick()
            val intent = shadowOf(main).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            // A geo URI at 0,0 with a q of the marker's latitude,longitude asks the maps app for
            // that point.
            assertEquals("geo:0,0?q=42.0335,-93.6345", intent.dataString)
        } finally {
            server.stop()
        }
    }

    /** Job 15: a stored operation's layer picked in the field's work list is drawn over the field, with its legend; the legend shows only with a layer. */
    @Test
    fun operationLayerIsDrawnWithItsLegend() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            // The extra seasons' operations must be stored before a field's work list can offer a
            // layer.
            FieldOperationDownloadServiceTest.downloadMoreSeasons(main)
            val map = openMap(main)
            // With no layer on the map there is no legend.
            assertFalse(map.legendContainer!!.isShown)
            // The field is picked as the polygon whose first vertex has latitude 42.02.
            MapRendererShadows.shown().first { ((it.get("getPoints") as? List<*>)?.firstOrNull() as? LatLng)?.latitude == 42.02 }.tap()
            AppDriver.idle(10)
            map.mapToolbar.workSelectorView.performClick()
            AppDriver.idle(10)
            val sheet = map.childFragmentManager.fragments.filterIsInstance<FieldWorkListFragment>().single().dialog!!.window!!.decorView
            // Robolectric gives the sheet's window no size: lay it out as a phone screen would, again until its rows bind.
            AppDriver.waitFor("the field's work rows with the harvest's layer button") {
                // Laying out inside the predicate repeats the layout on every poll until the rows
                // bind.
                AppDriver.layOut(sheet)
                sheet.findViewById<View>(R.id.layer_selected_button) != null
            }
            // The harvest on Creek Bottom has one map layer (HarvestYieldResult): pick it.
            sheet.findViewById<View>(R.id.layer_selected_button).performClick()
            AppDriver.waitFor("the harvest's layer on the map") { MapRendererShadows.shown().any { it.options is GroundOverlayOptions } }
            // single() fails unless exactly one ground overlay, the layer, is on the map.
            val overlay = MapRendererShadows.shown().single { it.options is GroundOverlayOptions }
            // The layer covers the field's box, with south-west corner (42.02, -93.64) and
            // north-east corner (42.025, -93.632).
            assertEquals(LatLngBounds(LatLng(42.02, -93.64), LatLng(42.025, -93.632)), overlay.get("getBounds"))
            val legend = map.legendFragment.legendLinearLayout
            // The legend's labels are expected in this order, from the highest range to the
            // lowest.
            assertEquals(listOf("> 210 bu/ac", "180 - 210 bu/ac", "< 180 bu/ac"), (0 until legend.childCount).map { (legend.getChildAt(it) as LegendEntryView).labelView.text.toString() })
            // The legend shows with its ranges beside the layer, and goes with it when the user picks a machine.
            AppDriver.layOut(map.requireView())
            assertTrue(legend.isShown && legend.height > 0)
            MapRendererShadows.shown().first { it.options is MarkerOptions && it.get("getPosition") == tractor }.tap()
            AppDriver.idle(5)
            assertFalse(map.legendContainer!!.isShown)
        } finally {
            server.stop()
        }
    }

    /** The Map tab's buttons show an image and say what they do; the one that reads "Map settings" opens the map settings. */
    @Test
    fun mapButtonsShowAndOpenWhatTheyDo() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            val root = AppDriver.layOut(openMap(main).requireView())
            // A depth-first search for the first shown ImageView whose content description equals
            // word; it returns null if there is none.
            fun button(v: View, word: String): ImageView? = if (v is ImageView && v.isShown && v.contentDescription?.toString() == word) v
                else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { button(g.getChildAt(it), word) } }
            for (word in listOf("Map settings", "Refresh", "Add flag", "Clear selection")) {
                val shown = button(root, word)
                // A non-zero size and a drawable show the button is laid out with an image.
                assertTrue(word, shown != null && shown.width > 0 && shown.height > 0 && shown.drawable != null)
            }
            button(root, "Map settings")!!.performClick()
            AppDriver.idle(5)
            // The settings open as a fragment of the activity, found under
            // MapSettingsFragment.TAG.
            assertTrue(main.supportFragmentManager.findFragmentByTag(MapSettingsFragment.TAG) is MapSettingsFragment)
        } finally {
            server.stop()
        }
    }

    /** A machine without a server id is passed over: the machines after it still get their location history (with no org chosen, that clears the stored trails but the newest point). */
    @Test
    fun locationHistoryGoesOnPastAMachineWithoutServerId() {
        val app = RuntimeEnvironment.getApplication() as MyOperationApplication
        // The machine built with an empty serverId is the one without a server id.
        fun machine(id: String) = MachineWithBreadcrumb(MachineEntity().apply { serverId = id }, null)
        fun trails() = app.database.query("SELECT count(*) FROM BreadcrumbEntity", null).use { it.moveToFirst(); it.getInt(0) }
        var stored = 0
        // The database work and the processing run on a separate thread that is joined before the
        // asserts.
        kotlin.concurrent.thread {
            app.database.openHelper.writableDatabase.run {
                // The org and machine rows are written with raw SQL so that breadcrumbs of machine
                // 7001 have their machine.
                execSQL("INSERT INTO OrgEntity (id, name, type, status, member, links) VALUES (?, ?, ?, ?, 1, '[]')", arrayOf("4821", "Prairie Valley Farms", "customer", "active"))
                execSQL("INSERT INTO MachineEntity (serverId, organizationId, name, guid, visualizationCategory, telematicsState, capabilities, fuelLevel, defLevel, icon, terminals, displays, equipmentTypeCategoryForFilter)" +
                    " VALUES (?, ?, ?, ?, ?, ?, '[]', -1, -1, '{}', '{}', '{}', ?)", arrayOf("7001", "4821", "Tractor 1", "g7001", "tractor", "active", "tractor"))
            }
            // These are two breadcrumbs of machine 7001, one and two hours old.
            app.database.activityDao().insertAll((1..2).map { BreadcrumbEntity("7001", DateTime.now().minusHours(it), null, null, null, null, "working", false) })
            stored = trails()
            // The machine with no id comes first, so 7001 is processed only if the loop goes on
            // past it.
            LocationHistoryCoordinator.instance!!.processBreadcrumbs(app, arrayListOf(machine(""), machine("7001")))
        }.join()
        // Two trails before and one after shows that 7001 was processed and kept only its newest
        // point.
        assertEquals(listOf(2, 1), listOf(stored, trails()))
    }
}
