package com.wellatec.myoperations.map.field_details

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.alerts.WorkEquipmentFragment
import app.click.FieldWorkItemViewHolder
import app.handlers.MyOperationViewModelFactory
import app.map.MapTabFragment
import app.solbelor.FieldOperationDownloadServiceTest
import app.viewmodel.DashboardTab
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.subfield.SubfieldReportAbstractView
import fieldworklist.FieldWorkListTest
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.maps.MapRendererShadows
import stubs.pdf.PdfDocumentShadow
import stubserver.StubServer
import weather.WeatherFragment
import weather.WeatherViewModel

/** Job 27: a field tapped on the map opens its details (name, client and farm) with its latest work. */
@RunWith(RobolectricTestRunner::class)
class FieldDetailsTest {
    @Test
    fun tappingAFieldOnTheMapShowsItsDetails() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            FieldOperationDownloadServiceTest.downloadMoreSeasons(main)
            main.findViewById<View>(R.id.bottom_navigation).findViewById<View>(DashboardTab.MAP.ordinal).performClick()
            // Creek Bottom's boundary starts at 42.02 N
            AppDriver.waitFor("Creek Bottom on the map") { creekBottom() != null }
            creekBottom()!!.tap()
            val map = main.dashboardFragment!!.mapFragment!!
            AppDriver.waitFor("Creek Bottom's details with its latest work") {
                map.childFragmentManager.findFragmentByTag(FieldDetailsFragment.TAG)?.view?.let { "5 h 30 min" in AppDriver.texts(it) } == true
            }
            val texts = AppDriver.texts(map.childFragmentManager.findFragmentByTag(FieldDetailsFragment.TAG)!!.requireView())
            assertTrue(texts.toString(), texts.contains("Creek Bottom") && texts.any { "Home Farm" in it })
            // Its latest work, the 2024 harvest: its tabs and its summary (its duration)
            assertTrue(texts.toString(), texts.containsAll(listOf("Summary", "Equipment list", "5 h 30 min")))
            // The field list's product filters take the stored work (North 80's application) at their next poll (30 s).
            val products = map.fieldViewModel.getFilters().first { it.filterKey == "Products" }
            AppDriver.waitFor("the stored work's product among the filters") { products.filters.any { it.filterString == "Glyphosate 41%" } }
            assertTrue(products.filters.toString(), products.filters.any { it.filterString == "Glyphosate 41%" })
            // The details stay at their peek height below the work's layer, which shows the zone drawing panel.
            assertTrue(map.polygonTools.isShown && map.bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED)
        } finally {
            server.stop()
        }
    }

    /** Job 27: a field with no stored work says so under its name. */
    @Test
    fun tappingAFieldWithNoWorkSaysItHasNone() {
        val server = StubServer.start(8089)
        try {
            // A user who may record work is offered it for the bounded field.
            server.add("businessActivities", """{"@type": "BusinessActivity", "_in": "users/grower1/organizations/4821", "code": "UPLOAD_FILES", "name": "UPLOAD_FILES"}""")
            val main = AppDriver.startWithOrg()
            main.findViewById<View>(R.id.bottom_navigation).findViewById<View>(DashboardTab.MAP.ordinal).performClick()
            // Creek Bottom, whose work is stored only once Analyze downloads more seasons
            AppDriver.waitFor("Creek Bottom on the map") { creekBottom() != null }
            creekBottom()!!.tap()
            val map = main.dashboardFragment!!.mapFragment!!
            AppDriver.waitFor("Creek Bottom's details saying it has no work") {
                map.childFragmentManager.findFragmentByTag(FieldDetailsFragment.TAG)?.view?.let { "No work found for this field." in AppDriver.texts(it) } == true
            }
            AppDriver.layOut(map.requireView())
            val details = map.childFragmentManager.findFragmentByTag(FieldDetailsFragment.TAG)!!.requireView()
            val title = details.findViewById<TextView>(R.id.no_work_title)
            assertTrue(title.height > 0)
            val texts = AppDriver.texts(details)
            assertTrue(texts.toString(), texts.containsAll(listOf("Creek Bottom", "No work", "No work found for this field.", "Record the work done on this field.")))
        } finally {
            server.stop()
        }
    }

    /** Job 29: the Equipment tab of Creek Bottom's stored harvest lists the machine that worked it. */
    @Test
    fun equipmentTabListsTheMachineThatWorkedTheField() {
        val server = StubServer.start(8089)
        try {
            val equipment = showTab(openCreekBottomHarvest(), R.string.EQUIPMENT_LIST).filterIsInstance<WorkEquipmentFragment>().single()
            assertTrue(equipment.isResumed)
            val texts = AppDriver.texts(equipment.requireView())
            assertTrue(texts.toString(), texts.contains("Combine 1"))
        } finally {
            server.stop()
        }
    }

    /** Job 28: the Weather tab loads the harvest and asks the server for its hours' weather; with no reports it shows its error. */
    @Test
    fun weatherTabAsksForTheOperationsWeather() {
        val server = StubServer.start(8089)
        try {
            val weather = showTab(openCreekBottomHarvest(), R.string.WEATHER).filterIsInstance<WeatherFragment>().single()
            assertEquals("op1", weather.weatherViewModel.fieldOperationWithEmbeds.fieldOperation.id)
            // loading is set (false) only once the server answered the third-party request
            AppDriver.waitFor("the server's answer to the weather request") { weather.weatherViewModel.loading.value == false }
            assertEquals(false, weather.weatherViewModel.loading.value)
            assertEquals(View.VISIBLE, weather.weatherErrorLayout.visibility)
        } finally {
            server.stop()
        }
    }

    /** Job 28: a weather load started before the weather model has an operation ends as a failed load; it does not wait for ever. */
    @Test
    fun weatherLoadWithoutAnOperationEnds() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            // The weather model as the Weather tab gets it, before the details hand it an operation
            val weather = MyOperationViewModelFactory(main.application as MyOperationApplication).create(WeatherViewModel::class.java)
            weather.loadWeatherData()
            AppDriver.waitFor("the weather load to end", 20_000) { weather.loading.value == false }
            assertEquals(false, weather.thirdPartyLoading.value)
        } finally {
            server.stop()
        }
    }

    /** Job 30: Share on the harvest's layer writes the field report as a PDF and hands it to the share sheet. */
    @Test
    @Config(shadows = [PdfDocumentShadow::class])
    fun shareWritesTheFieldReportAsPdf() {
        val server = StubServer.start(8089)
        try {
            val details = openCreekBottomHarvest()
            details.requireView().findViewById<View>(R.id.field_share_button).performClick()
            AppDriver.idle(10)
            val sent = generateSequence { shadowOf(details.requireActivity()).nextStartedActivity }.single { it.action == Intent.ACTION_SEND }
            assertEquals("application/pdf", sent.type)
            // The file provider's address of the report written for Creek Bottom's 2024 harvest
            val name = sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment
            assertEquals("Creek Bottom-Corn wet-Harvest-2024.pdf", name)
            assertTrue(File(details.requireContext().getExternalFilesDir("pdf"), name!!).readText().startsWith("%PDF"))
        } finally {
            server.stop()
        }
    }

    /** Job 31: a zone drawn with the map's zone tool inside Creek Bottom, over its harvest, shows the zone's statistics. */
    @Test
    fun drawnZoneShowsItsStatistics() {
        val server = StubServer.start(8089)
        try {
            val map = openCreekBottomHarvest().requireParentFragment() as MapTabFragment
            // With the field's layer the map shows the zone drawing panel; the user taps its first tool (a polygon of
            // taps, Compose), and each tap on the map then lands where the map is centred.
            AppDriver.layOut(map.requireView())
            assertTrue(map.polygonTools.isShown && map.polygonTools.height > 0)
            fun buttons(n: SemanticsNode): List<SemanticsNode> = listOfNotNull(n.takeIf { SemanticsActions.OnClick in it.config }) + n.children.flatMap { buttons(it) }
            val tool = buttons((map.polygonTools.getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode).first().boundsInRoot.center
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { map.polygonTools.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, tool.x, tool.y, 0)) }
            AppDriver.waitFor("the polygon tool picked") { map.polygonTools.selectedIndex.value == 0 }
            val overlay = map.requireView().findViewById<View>(R.id.google_map_overlay)
            val corners = listOf(LatLng(42.021, -93.639), LatLng(42.021, -93.633), LatLng(42.024, -93.633))
            fun touch(at: LatLng, action: Int, x: Float) {
                map.map!!.moveCamera(CameraUpdateFactory.newLatLng(at))
                overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, x, 0))
            }
            // A tap away from the corners drawn adds one; a press on the first corner (drawn at 0,0) closes the zone.
            // The toolbar (Compose) enables Undo once there is a corner, and Done once the zone is closed.
            assertEquals(false, map.polygonTools.undoEnabled.value)
            corners.forEach { touch(it, MotionEvent.ACTION_UP, 500f) }
            assertEquals(true to false, map.polygonTools.undoEnabled.value to map.polygonTools.doneEnabled.value)
            touch(corners[0], MotionEvent.ACTION_DOWN, 0f)
            assertEquals(true, map.polygonTools.doneEnabled.value)
            // Undo clears the zone (Undo and Done are disabled again); the user draws it again.
            map.polygonTools.onUndoClick()
            assertEquals(false to false, map.polygonTools.undoEnabled.value to map.polygonTools.doneEnabled.value)
            assertEquals(null, map.mapViewModel.boundaryPolygon.value)
            corners.forEach { touch(it, MotionEvent.ACTION_UP, 500f) }
            touch(corners[0], MotionEvent.ACTION_DOWN, 0f)
            assertEquals(true, map.polygonTools.doneEnabled.value)
            map.polygonTools.onDoneClick()
            fun report() = map.childFragmentManager.findFragmentByTag("g")?.view?.findViewById<SubfieldReportAbstractView>(R.id.subfieldReport)
            AppDriver.waitFor("the zone's statistics from the server") { report()?.loading?.value == false }
            val report = report()!!
            assertEquals(false, report.loading.value)
            assertEquals(false, report.errored.value)
            val totals = report.response.value!!.totals.associate { it.title to it.value }
            // A right triangle of 0.003 by 0.006 degrees at 42 N (about 82,700 m2), and the harvest's 195 bu/ac
            assertEquals(20.4, totals["AREA"]!!, 0.1)
            assertEquals(195.0, totals["YIELD"]!!, 0.01)
        } finally {
            server.stop()
        }
    }

    /** Creek Bottom's boundary on the map (it starts at 42.02 N). */
    private fun creekBottom() = MapRendererShadows.shown().firstOrNull { ((it.get("getPoints") as? List<*>)?.firstOrNull() as? LatLng)?.latitude == 42.02 }

    /** Stored operations (Analyze's download), then Map -> Creek Bottom -> work selector -> its harvest's first layer; returns the details. */
    private fun openCreekBottomHarvest(): Fragment {
        val main = AppDriver.startWithOrg()
        FieldOperationDownloadServiceTest.downloadMoreSeasons(main)
        val rows = FieldWorkListTest.openWorkSelector(main).dialog!!.window!!.decorView.findViewById<RecyclerView>(R.id.field_work_list_content)
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }.first { rows.getChildViewHolder(it) is FieldWorkItemViewHolder }
        row.findViewById<View>(R.id.field_work_list_collapsed_content).performClick()
        row.findViewById<ViewGroup>(R.id.expanded_content).getChildAt(0).performClick()
        AppDriver.idle(10)
        val map = main.dashboardFragment!!.mapFragment!!
        AppDriver.layOut(map.requireView())
        return map.childFragmentManager.findFragmentByTag(FieldDetailsFragment.TAG)!!
    }

    /** Once the screen has settled (a frame lays it out at the window's size), taps the details' tab titled [title], lets the pager scroll to it and lays the map out as a phone screen; returns the details' pages. */
    private fun showTab(details: Fragment, title: Int): List<Fragment> {
        details.requireView().requestLayout()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val tabs = details.requireView().findViewById<TabLayout>(R.id.field_tablayout)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == details.getString(title) }.view.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        AppDriver.layOut(details.requireParentFragment().requireView())
        return details.childFragmentManager.fragments
    }
}
