package analyze

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.listeners.DeleteConfirmationDialogFragment
import app.editing.EditTypeBottomSheet
import androidx.fragment.app.Fragment
import app.solbelor.FieldOperationDownloadServiceTest
import app.tellerix.AnalyzeSeasonProgressSelectorFragment
import app.viewmodel.DashboardTab
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.MainActivity
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data_editing.editing_flow.BelroZaActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Analyze tab jobs from the app's start, over the stub server's recorded 2024 operations. */
@RunWith(RobolectricTestRunner::class)
class AnalyzeFragmentTest {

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

    /** Job 37: a downloaded season's summary lists its fields; tapping a field's row drills down to that field. */
    @Test
    fun seasonSummaryListsItsFieldsAndDrillsIntoOne() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            FieldOperationDownloadServiceTest.downloadMoreSeasons(main)
            val analyze = all(main.supportFragmentManager.fragments).filterIsInstance<AnalyzeFragment>().single()
            val list = analyze.recyclerView
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1500)
            // The 2024 harvest (the season chosen by default) was on Creek Bottom only.
            val rows = (0 until list.childCount).map { list.getChildAt(it) }
            assertEquals(listOf(true), rows.map { "Creek Bottom" in AppDriver.texts(it) })
            rows.single().performClick()
            AppDriver.idle(5)
            assertEquals("Creek Bottom", analyze.currentScreenText.text.toString())
        } finally {
            server.stop()
        }
    }

    /** Job 40: at a field's level of the season summary, delete removes the field's recorded work on the server and on the phone. */
    @Test
    fun deleteRemovesTheFieldsRecordedWork() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            val analyze = openFirstField(main)
            analyze.deleteButton.performClick()
            AppDriver.idle(3)
            val confirm = all(main.supportFragmentManager.fragments).filterIsInstance<DeleteConfirmationDialogFragment>().single()
            (confirm.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            AppDriver.idle(10)
            // Creek Bottom's 2024 harvest (op1) is gone; North 80's application stays.
            assertEquals(listOf("op2"), server.stored("organizations/4821/fieldOperations").map { it.path("id").asText() })
            val db = (main.application as MyOperationApplication).database.openHelper.readableDatabase
            assertEquals(listOf("op2"), db.query("SELECT id FROM FieldOperationEntity ORDER BY id").use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() })
        } finally {
            server.stop()
        }
    }

    /** Job 39: at a field's level, edit -> "Area and post-calibration" -> a new area -> Apply calibrates the field's harvest on the server and the phone. */
    @Test
    fun editAreaCalibratesTheFieldsHarvest() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            val edit = editFirstField(main, "Area and post-calibration") { it.findViewById<EditText>(R.id.area_worked).setText("30") }
            // Creek Bottom's harvest (op1) was 31.8 ac: the server and the phone's copy now hold 30, and the flow closes with OK.
            val op1 = server.stored("organizations/4821/fieldOperations").single { it.path("id").asText() == "op1" }
            assertEquals(30.0, op1.path("measurementTypes").path(0).path("area").path("value").asDouble(), 0.0)
            val db = (main.application as MyOperationApplication).database.openHelper.readableDatabase
            assertTrue(db.query("SELECT measurementTypes FROM FieldOperationEntity WHERE id = 'op1'").use { it.moveToFirst(); it.getString(0) }.contains("\"value\":30.0,"))
            assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        } finally {
            server.stop()
        }
    }

    /** Job 39: at a field's level, edit -> "Crop and season" -> season + -> Apply moves the field's harvest to 2025 on the server and the phone. */
    @Test
    fun editCropSeasonMovesTheFieldsHarvest() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            val edit = editFirstField(main, "Crop and season") { it.findViewById<View>(R.id.season_add_button).performClick(); AppDriver.idle(2) }
            // Creek Bottom's harvest (op1) was of the 2024 season.
            assertEquals("2025", server.stored("organizations/4821/fieldOperations").single { it.path("id").asText() == "op1" }.path("cropSeason").asText())
            val db = (main.application as MyOperationApplication).database.openHelper.readableDatabase
            assertEquals("2025", db.query("SELECT cropSeason FROM FieldOperationEntity WHERE id = 'op1'").use { it.moveToFirst(); it.getString(0) })
            assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        } finally {
            server.stop()
        }
    }

    /** At the first field's level, picks the edit [type], makes [change] on its form and applies; waits for the flow to close. */
    private fun editFirstField(main: MainActivity, type: String, change: (View) -> Unit): BelroZaActivity {
        chooseEdit(main, openFirstField(main), type)
        val edit = Robolectric.buildActivity(BelroZaActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
        AppDriver.idle(5)
        val form = layout(edit.window.decorView)
        change(form)
        form.findViewById<View>(R.id.apply_button).performClick()
        // The save is answered on a background thread: wait (up to about 8 s) for the flow to close.
        repeat(40) { if (!edit.isFinishing) AppDriver.idle(2) }
        return edit
    }

    companion object {
        private fun all(fs: List<Fragment>): List<Fragment> = fs.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

        /** Taps edit at the field's level and picks the edit type in the sheet. */
        fun chooseEdit(main: MainActivity, analyze: AnalyzeFragment, type: String) {
            analyze.editButton.performClick()
            AppDriver.idle(5)
            val sheet = layout(all(main.supportFragmentManager.fragments).filterIsInstance<EditTypeBottomSheet>().single().dialog!!.window!!.decorView)
            assertTrue(AppDriver.clickText(sheet, type))
            AppDriver.idle(3)
        }

        /** Lays a window out as a phone screen would (Robolectric gives dialog and activity windows no size). */
        fun layout(root: View): View {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            return root
        }

        /** Downloads the stored seasons, picks [season] in the season selector (else the one chosen by default), and opens the first field's level of its summary. */
        fun openFirstField(main: MainActivity, season: String? = null): AnalyzeFragment {
            FieldOperationDownloadServiceTest.downloadMoreSeasons(main)
            val analyze = all(main.supportFragmentManager.fragments).filterIsInstance<AnalyzeFragment>().single()
            if (season != null) {
                analyze.telleRixButton.performClick()
                AppDriver.idle(5)
                val sheet = layout(all(main.supportFragmentManager.fragments).filterIsInstance<AnalyzeSeasonProgressSelectorFragment>().last().dialog!!.window!!.decorView)
                AppDriver.idle(2)
                assertTrue(AppDriver.clickText(layout(sheet), season))
                AppDriver.idle(5)
            }
            val list = analyze.recyclerView
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1500)
            list.getChildAt(0).performClick()
            AppDriver.idle(5)
            return analyze
        }
    }
}
