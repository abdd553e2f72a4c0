package app.solbelor

import android.view.View
import androidx.fragment.app.Fragment
import analyze.AnalyzeFragment
import analyze.AnalyzeFragmentTest
import app.seasondropdown.AnalyzeSeasonProgressSelectorFragment
import app.viewmodel.DashboardTab
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.MainActivity
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** Job 62: the historical download stores the recorded field operations of the seasons asked for. */
@RunWith(RobolectricTestRunner::class)
class FieldOperationDownloadServiceTest {
    @Test
    fun downloadedSeasonsStoreTheirFieldOperations() {
        val server = StubServer.start(8089)
        try {
            // This season's harvest on North 80 beside the seed's 2024 work: this year is downloaded too.
            server.add("fieldOperations", AnalyzeFragmentTest.harvest("op6", "f1", "SOYBEANS", "AG 2433", 40.0).replace("2024", "${DateTime().year}"))
            val main = AppDriver.startWithOrg()
            downloadMoreSeasons(main)
            val db = (main.application as MyOperationApplication).database.openHelper.readableDatabase
            val ops = db.query("SELECT id, fieldId, type FROM FieldOperationEntity ORDER BY id").use { c ->
                generateSequence { if (c.moveToNext()) "${c.getString(0)} ${c.getString(1)} ${c.getString(2)}" else null }.toList()
            }
            // The seed's 2024 harvest on Creek Bottom and application on North 80 and this season's harvest, with their summary rows.
            assertEquals(listOf("op1 f2 harvest", "op2 f1 application", "op6 f1 harvest"), ops)
            assertTrue(db.query("SELECT count(*) FROM SummaryAnalysisEntity").use { it.moveToFirst(); it.getInt(0) } > 0)
        } finally {
            server.stop()
        }
    }

    companion object {
        private fun all(fs: List<Fragment>): List<Fragment> = fs.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

        /** Analyze tab -> season selector -> "Download more seasons": the last ten seasons' operations are stored. */
        fun downloadMoreSeasons(main: MainActivity) {
            main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = DashboardTab.ANALYZE.ordinal
            // No season is stored yet: the tab leaves its loading state once the org's download has ended, and its season button shows.
            AppDriver.waitFor("the Analyze tab's season button") { "Select season" in AppDriver.texts(all(main.supportFragmentManager.fragments).filterIsInstance<AnalyzeFragment>().single().requireView()) }
            check(AppDriver.clickText(all(main.supportFragmentManager.fragments).filterIsInstance<AnalyzeFragment>().single().requireView(), "Select season"))
            AppDriver.idle(5)
            val sheet = all(main.supportFragmentManager.fragments).filterIsInstance<AnalyzeSeasonProgressSelectorFragment>().single()
            // Robolectric gives the bottom sheet's window no size: lay it out as a phone screen would.
            val root = sheet.dialog!!.window!!.decorView
            AppDriver.layOut(root)
            check(AppDriver.clickText(root, "Download more seasons"))
            AppDriver.waitFor("the ten seasons' field operations stored") { SolbeLorManagerImpl.getDownloadStates().value == 100 }
        }
    }
}
