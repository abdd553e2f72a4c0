package fieldworklist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.solbelor.FieldOperationDownloadServiceTest
import app.viewmodel.DashboardTab
import com.google.android.gms.maps.model.LatLng
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.MainActivity
import com.wellatec.myoperations.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.maps.MapRendererShadows
import stubserver.StubServer

/** Job 33: the map toolbar's work selector of a tapped field opens the field's work list, filtered by work type. */
@RunWith(RobolectricTestRunner::class)
class FieldWorkListTest {
    @Test
    fun workSelectorListsTheFieldsStoredWorkByType() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            FieldOperationDownloadServiceTest.downloadMoreSeasons(main)
            val root = openWorkSelector(main).dialog!!.window!!.decorView
            val texts = AppDriver.texts(root)
            assertTrue(texts.toString(), texts.containsAll(listOf("Tillage", "Seeding", "Application", "Harvest")))
            // Creek Bottom's stored 2024 harvest is listed under its year.
            val rows = root.findViewById<RecyclerView>(R.id.field_work_list_content)
            fun harvestListed(): Boolean { AppDriver.idle(5); AppDriver.layOut(root); return (0 until rows.childCount).any { i -> AppDriver.texts(rows.getChildAt(i)).any { "31.8" in it } } }
            assertTrue(texts.toString(), harvestListed())
            // The harvest, the work the map shows, starts open; a tap closes it, and it stays closed when the filter below brings it back.
            fun harvestRow() = (0 until rows.childCount).map { rows.getChildAt(it) }.single { row -> AppDriver.texts(row).any { "31.8" in it } }
            assertEquals(View.VISIBLE, harvestRow().findViewById<View>(R.id.expanded_content).visibility)
            harvestRow().findViewById<View>(R.id.field_work_list_collapsed_content).performClick()
            // The Tillage chip keeps only tillage work; picking Harvest as well brings the harvest back.
            assertTrue(AppDriver.clickText(root, "Tillage"))
            assertFalse(harvestListed())
            assertTrue(AppDriver.clickText(root, "Harvest"))
            assertTrue(harvestListed())
            assertEquals(View.GONE, harvestRow().findViewById<View>(R.id.expanded_content).visibility)
        } finally {
            server.stop()
        }
    }

    companion object {
        /** Map tab -> tap the field Creek Bottom -> the map toolbar's work selector; returns the shown work list. */
        fun openWorkSelector(main: MainActivity): FieldWorkListFragment {
            main.findViewById<View>(R.id.bottom_navigation).findViewById<View>(DashboardTab.MAP.ordinal).performClick()
            fun creekBottom() = MapRendererShadows.shown().firstOrNull { ((it.get("getPoints") as? List<*>)?.firstOrNull() as? LatLng)?.latitude == 42.02 }
            AppDriver.waitFor("Creek Bottom on the map") { creekBottom() != null }
            creekBottom()!!.tap()
            AppDriver.idle(10)
            val map = main.dashboardFragment!!.mapFragment!!
            map.mapToolbar.workSelectorView.performClick()
            AppDriver.idle(5)
            val sheet = map.childFragmentManager.fragments.filterIsInstance<FieldWorkListFragment>().single()
            AppDriver.layOut(sheet.dialog!!.window!!.decorView)
            return sheet
        }
    }
}
