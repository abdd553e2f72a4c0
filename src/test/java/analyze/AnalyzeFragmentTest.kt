package analyze

import android.view.View
import androidx.fragment.app.Fragment
import app.tellerix.AnalyzeSeasonProgressSelectorFragment
import app.viewmodel.DashboardTab
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** Analyze tab jobs from the app's start, over the stub server's recorded 2024 operations. */
@RunWith(RobolectricTestRunner::class)
class AnalyzeFragmentTest {
    private fun all(fs: List<Fragment>): List<Fragment> = fs.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    /** Job 38: the Analyze tab's season selector asks for the last ten seasons to be downloaded. */
    @Test
    fun seasonSelectorDownloadsMoreSeasons() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = DashboardTab.ANALYZE.ordinal
            AppDriver.idle(5)
            all(main.supportFragmentManager.fragments).filterIsInstance<AnalyzeFragment>().single().telleRixButton.performClick()
            AppDriver.idle(5)
            val sheet = all(main.supportFragmentManager.fragments).filterIsInstance<AnalyzeSeasonProgressSelectorFragment>().single()
            // Robolectric gives the bottom sheet's window no size: lay it out as a phone screen would.
            val root = sheet.dialog!!.window!!.decorView
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            assertTrue(AppDriver.clickText(root, "Download more seasons"))
            AppDriver.idle(10)
            val db = (main.application as MyOperationApplication).database.openHelper.readableDatabase
            // One field operation download request per season, this year and the nine before it.
            val seasons = db.query("SELECT count(DISTINCT startDate) FROM SolbeLorStatusEntity WHERE type = 1").use { it.moveToFirst(); it.getInt(0) }
            assertEquals(10, seasons)
        } finally {
            server.stop()
        }
    }
}
