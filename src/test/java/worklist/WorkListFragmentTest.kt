package worklist

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.filter5.FilterFragment
import app.solbelor.FieldOperationDownloadServiceTest
import app.viewmodel.DashboardTab
import app.workitems.DocListItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** Job 9: the home tab's "view all work" row opens the organization's work feed with its stored operations. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class WorkListFragmentTest {
    private val rows = listOf("Corn wet Harvest", "Creek Bottom | Home Farm | Lindqvist Family",
        "Glyphosate 41% Application", "North 80 | Home Farm | Lindqvist Family")

    private fun all(fs: List<Fragment>): List<Fragment> = fs.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
    private fun shown(v: View): List<String> { AppDriver.layOut(v); AppDriver.idle(5); AppDriver.layOut(v); return AppDriver.texts(v).filter { it in rows } }

    /** Start, download the past seasons, Home tab -> the list's last row ("All work"): the feed. */
    private fun openFeed(): WorkListFragment {
        val main = AppDriver.startWithOrg()
        FieldOperationDownloadServiceTest.downloadMoreSeasons(main)
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).findViewById<View>(DashboardTab.HOME.ordinal).performClick()
        AppDriver.idle(5)
        val home = main.dashboardFragment!!.pagerAdapter.fragments[DashboardTab.HOME.ordinal]!!.requireView()
        val list = home.findViewById<RecyclerView>(R.id.home_tab_work_recycler_view)
        // Lay the list out as tall as all its rows (once they are loaded), so the last one is there.
        check((1..10).any {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 8000)
            AppDriver.idle(2)
            AppDriver.clickText(list, "All work")
        })
        AppDriver.idle(5)
        return all(main.supportFragmentManager.fragments).filterIsInstance<WorkListFragment>().single()
    }

    @Test
    fun viewAllWorkListsTheOrganizationsWork() {
        val server = StubServer.start(8089)
        try {
            // The stored 2024 operations, newest first: Creek Bottom's harvest, then North 80's application.
            assertEquals(rows, shown(openFeed().dialog!!.window!!.decorView))
        } finally {
            server.stop()
        }
    }

    @Test
    fun workChipKeepsOnlyThePickedWorkType() {
        val server = StubServer.start(8089)
        try {
            val feed = openFeed()
            val view = feed.dialog!!.window!!.decorView
            AppDriver.layOut(view)
            assertTrue(AppDriver.clickText(view, "Work"))
            AppDriver.idle(3)
            val sheet = feed.childFragmentManager.fragments.filterIsInstance<FilterFragment>().single().dialog!!.window!!.decorView
            AppDriver.layOut(sheet)
            assertTrue(AppDriver.clickText(sheet, "Harvest"))
            assertTrue(AppDriver.clickText(sheet, "Apply"))
            AppDriver.idle(5)
            // What the feed's lists hold now (read from its adapters: the rows are being swapped).
            val lists = feed.requireView().findViewById<RecyclerView>(R.id.work_list_content).adapter as ConcatAdapter
            val work = lists.adapters.flatMap { (it as WorkListAdapter).snapshot().items }.filterIsInstance<DocListItem.WorkItem>()
            assertEquals(listOf("Creek Bottom harvest"), work.map { "${it.field.name} ${it.fieldOperation.operationType}" })
        } finally {
            server.stop()
        }
    }
}
