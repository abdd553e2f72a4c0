package app.hometab

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.observers.SeasonSelectorFragment
import app.solbelor.FieldOperationDownloadServiceTest
import app.viewmodel.DashboardTab
import com.wellatec.myoperations.R
import com.wellatec.myoperations.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer
import ui.home.ActiveFieldAdapter
import ui.home.ActiveFieldListItem

/** Job 7: the home tab shows the chosen organization and its machines. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeTabFragmentTest {
    @Test
    fun homeTabShowsTheOrganizationAndItsMachines() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            val home = main.dashboardFragment!!.pagerAdapter.fragments[DashboardTab.HOME.ordinal]!!
            val shown = AppDriver.texts(home.requireView())
            assertTrue(shown.toString(), shown.contains("Prairie Valley Farms"))
            // The machines section counts the org's two machines and lists them by name.
            assertTrue(shown.toString(), shown.containsAll(listOf("Active equipment (2)", "Combine 1")))
        } finally {
            server.stop()
        }
    }

    /** Job 7: folding the active work section (no work is active) takes out its "no active work" row alone; the all-work row stays the row it was. */
    @Test
    fun foldingActiveWorkRemovesOnlyTheNoWorkRow() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            val list = main.dashboardFragment!!.pagerAdapter.fragments[DashboardTab.HOME.ordinal]!!.requireView()
                .findViewById<RecyclerView>(R.id.home_tab_work_recycler_view)
            val rows = (list.adapter as ConcatAdapter).adapters.filterIsInstance<ActiveFieldAdapter>().single()
            AppDriver.waitFor("the no-work and all-work rows") {
                rows.snapshot().items == listOf(ActiveFieldListItem.NoFieldsItem, ActiveFieldListItem.AllWorkItem)
            }
            // What the rows' adapter tells the list from now on.
            val told = mutableListOf<String>()
            rows.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() { told += "all changed" }
                override fun onItemRangeChanged(start: Int, count: Int) { told += "changed $start" }
                override fun onItemRangeInserted(start: Int, count: Int) { told += "inserted $start" }
                override fun onItemRangeRemoved(start: Int, count: Int) { told += "removed $start" }
            })
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 8000)
            list.findViewById<View>(R.id.home_tab_active_fields_header_chevron).performClick()
            AppDriver.waitFor("the all-work row alone") { rows.snapshot().items == listOf(ActiveFieldListItem.AllWorkItem) }
            AppDriver.idle(5)
            assertEquals(listOf("removed 0"), told)
        } finally {
            server.stop()
        }
    }

    /** Job 7: a severe alert of today whose machine the phone does not store (the org no longer lists it) still shows its row under Today's alerts. */
    @Test
    fun todaysAlertOfAMachineNotStoredShowsItsRow() {
        val server = StubServer.start(8089)
        try {
            server.add("notifications", """{"@type": "GroupedNotifications", "_in": "organizations/4821", "id": "n2", "sourceEvent": "ev-n2", "eventType": "DTC_ALERT",
                "title": "Engine coolant temperature high", "text": "Sprayer 9: engine coolant temperature high", "severity": "HIGH",
                "minimizedNotifications": [{"@type": "MinimizedNotification", "dateCreated": "${DateTime.now(DateTimeZone.UTC)}", "notificationState": "ACTIVE",
                  "targetResourceOrgId": 4821, "additionalDetails": [{"@type": "AdditionalDetail", "name": "targetResourceName", "value": "Sprayer 9"},
                  {"@type": "AdditionalDetail", "name": "targetResourceId", "value": "7099"}]}]}""")
            // Resumed after the org choice as Android does: its refresh fetches the org's notifications.
            val main = AppDriver.startWithOrg(resume = true)
            AppDriver.idle(20)
            val home = main.dashboardFragment!!.pagerAdapter.fragments[DashboardTab.HOME.ordinal]!!
            val shown = AppDriver.texts(AppDriver.layOut(home.requireView()))
            assertTrue(shown.toString(), shown.containsAll(listOf("Today's alerts (1)", "Sprayer 9")))
        } finally {
            server.stop()
        }
    }

    /** Job 8: the season card's selector lists the downloaded seasons' work; the picked crop becomes the card's season, and its bar shows the progress to the target. */
    @Test
    fun seasonSelectorSwitchesTheSeasonCard() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            FieldOperationDownloadServiceTest.downloadMoreSeasons(main)
            val home = main.dashboardFragment!!.pagerAdapter.fragments[DashboardTab.HOME.ordinal]!!
            // The seed's 2024 harvest of Creek Bottom: all crops, then its crop.
            val shown = pickSeason(home, "Corn wet")
            assertTrue(shown.toString(), shown.containsAll(listOf("2024 work progress", "All crops", "Corn wet")))
            val card = AppDriver.texts(home.requireView())
            assertTrue(card.toString(), card.contains("2024 Corn wet - Harvest"))
            // A target of 64 ac for the harvested 31.8 ac: once saved, the card's bar is half full.
            home.requireView().findViewById<View>(R.id.home_tab_season_progress_edit).performClick()
            val target = home.requireView().findViewById<EditText>(R.id.home_tab_season_progress_target)
            target.setText("64")
            target.onEditorAction(EditorInfo.IME_ACTION_DONE)
            AppDriver.idle(10)
            val bar = home.requireView().findViewById<ProgressBar>(R.id.home_tab_season_progress)
            assertEquals(false to 50, bar.isIndeterminate to bar.progress)
        } finally {
            server.stop()
        }
    }

    /** Taps the season card's selector button and picks [crop]; returns what the selector showed. */
    private fun pickSeason(home: Fragment, crop: String): List<String> {
        home.requireView().findViewById<View>(R.id.home_tab_crop_season_button).performClick()
        AppDriver.idle(5)
        val root = home.childFragmentManager.fragments.filterIsInstance<SeasonSelectorFragment>().last().dialog!!.window!!.decorView
        // Robolectric gives the bottom sheet's window no size: lay it out as a phone screen would.
        repeat(2) {
            AppDriver.layOut(root)
            AppDriver.idle(2)
        }
        val shown = AppDriver.texts(root)
        assertTrue(shown.toString(), AppDriver.clickText(root, crop))
        AppDriver.idle(5)
        return shown
    }
}
