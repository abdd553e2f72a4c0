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
import app.seasondropdown.AnalyzeSeasonProgressSelectorFragment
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
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/** Analyze tab jobs from the app's start, over the stub server's recorded 2024 operations. */
@RunWith(RobolectricTestRunner::class)
class AnalyzeFragmentTest {

    /**
     * Job 38: the Analyze tab's season selector asks for the last ten seasons to be downloaded; the one season among them (the
     * 2024 corn harvest: the seed's application is moved out of them, to 2000) then shows.
     */
    @Test
    fun seasonSelectorDownloadsMoreSeasons() {
        val server = StubServer.start(8089)
        try {
            server.patch("organizations/4821/fieldOperations/op2", """{"cropSeason": "2000"}""")
            val main = AppDriver.startWithOrg()
            main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = DashboardTab.ANALYZE.ordinal
            AppDriver.idle(5)
            val analyze = all(main.supportFragmentManager.fragments).filterIsInstance<AnalyzeFragment>().single()
            assertTrue(AppDriver.clickText(analyze.requireView(), "Select season"))
            AppDriver.idle(5)
            val sheet = all(main.supportFragmentManager.fragments).filterIsInstance<AnalyzeSeasonProgressSelectorFragment>().single()
            // Robolectric gives the bottom sheet's window no size: lay it out as a phone screen would.
            val root = sheet.dialog!!.window!!.decorView
            AppDriver.layOut(root)
            assertTrue(AppDriver.clickText(root, "Download more seasons"))
            AppDriver.idle(10)
            val db = (main.application as MyOperationApplication).database.openHelper.readableDatabase
            // One field operation download request per season, this year and the nine before it.
            val seasons = db.query("SELECT count(DISTINCT startDate) FROM SolbeLorStatusEntity WHERE type = 1").use { it.moveToFirst(); it.getInt(0) }
            assertEquals(10, seasons)
            assertEquals("1 Fields - 32 ac", analyze.seasonSelectorSummary.text.toString())
        } finally {
            server.stop()
        }
    }

    /**
     * Job 37: the 2024 corn harvest (the season chosen by default) lists its two fields, says so under the season button, and
     * tapping Creek Bottom's row drills down to Creek Bottom's corn only.
     */
    @Test
    fun seasonSummaryListsItsFieldsAndDrillsIntoOne() {
        val server = StubServer.start(8089)
        try {
            seedHarvests(server)
            val main = AppDriver.startWithOrg()
            val analyze = analyzeSeason(main)
            assertEquals(listOf(listOf("Creek Bottom"), listOf("North 80")), rows(analyze).map { r -> AppDriver.texts(r).filter { it in setOf("Creek Bottom", "North 80") } }.sortedBy { it.toString() })
            assertEquals("2 Fields - 72 ac", analyze.seasonSelectorSummary.text.toString())
            val creekBottom = openField(analyze, "Creek Bottom")
            assertEquals("Creek Bottom", analyze.currentScreenText.text.toString())
            // Its corn variety alone: not North 80's corn (PS 5520), nor its own soybeans (AG 2433).
            assertEquals(listOf(true), creekBottom.map { "P1197" in AppDriver.texts(it) && "PS 5520" !in AppDriver.texts(it) })
        } finally {
            server.stop()
        }
    }

    /**
     * Job 2 with the 2024 corn harvest open on the Analyze tab: Home -> menu -> "Log out grower1" -> Log out wipes the phone's copy
     * of the org's work, and back on the Analyze tab its fields are gone.
     */
    @Test
    fun logoutTakesTheSeasonOffTheAnalyzeTab() {
        val server = StubServer.start(8089)
        try {
            seedHarvests(server)
            val main = AppDriver.startWithOrg()
            val analyze = analyzeSeason(main)
            fun shown() = rows(analyze).flatMap { AppDriver.texts(it) }.filter { it in setOf("Creek Bottom", "North 80") }.sorted()
            assertEquals(listOf("Creek Bottom", "North 80"), shown())
            val tabs = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
            tabs.findViewById<View>(DashboardTab.HOME.ordinal).performClick()
            AppDriver.idle(3)
            assertTrue(AppDriver.clickText(AppDriver.openHomeMenu(main), "Log out grower1"))
            AppDriver.idle(3)
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            AppDriver.waitFor("the logout to take the fields off the Analyze tab") { shown().isEmpty() }
            AppDriver.idle(5)
            tabs.findViewById<View>(DashboardTab.ANALYZE.ordinal).performClick()
            AppDriver.idle(3)
            assertEquals(emptyList<String>(), shown())
        } finally {
            server.stop()
        }
    }

    /** Job 37: the table header names the season's columns (Fields first); tapping the Fields column's name sorts the rows by it, and again the other way. */
    @Test
    fun tableHeaderNamesItsColumnsAndSortsByThem() {
        val server = StubServer.start(8089)
        try {
            seedHarvests(server)
            val main = AppDriver.startWithOrg()
            val analyze = analyzeSeason(main)
            fun fieldsColumn() = AppDriver.texts(analyze.tableHeader).first { it.startsWith(main.getString(R.string.FIELDS).uppercase()) }
            val sorted = (1..2).associate {
                assertTrue(AppDriver.clickText(analyze.tableHeader, fieldsColumn()))
                AppDriver.idle(5)
                fieldsColumn().last() to rows(analyze).flatMap { r -> AppDriver.texts(r).filter { it in setOf("Creek Bottom", "North 80") } }
            }
            // Down: Z to A; up: A to Z.
            assertEquals(mapOf('\u25bc' to listOf("North 80", "Creek Bottom"), '\u25b2' to listOf("Creek Bottom", "North 80")), sorted)
        } finally {
            server.stop()
        }
    }

    /**
     * Job 40: at Creek Bottom's level of the 2024 corn harvest, delete removes both of its corn harvests (one row) on the server and on the
     * phone; back at the season's level the line under the season button follows (job 37).
     */
    @Test
    fun deleteRemovesTheFieldsRecordedWork() {
        val server = StubServer.start(8089)
        try {
            seedHarvests(server)
            server.add("fieldOperations", harvest("op4", "f2", "CORN_WET", "P1197", 10.2))
            val main = AppDriver.startWithOrg()
            val analyze = analyzeSeason(main)
            openField(analyze, "Creek Bottom")
            analyze.deleteButton.performClick()
            AppDriver.idle(3)
            val confirm = all(main.supportFragmentManager.fragments).filterIsInstance<DeleteConfirmationDialogFragment>().single()
            (confirm.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            AppDriver.idle(10)
            // Creek Bottom's corn (op1, op4) is gone; North 80's application and corn and Creek Bottom's soybeans stay.
            assertEquals(listOf("op2", "op3", "op5"), server.stored("organizations/4821/fieldOperations").map { it.path("id").asText() }.sorted())
            val db = (main.application as MyOperationApplication).database.openHelper.readableDatabase
            assertEquals(listOf("op2", "op3", "op5"), db.query("SELECT id FROM FieldOperationEntity ORDER BY id").use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() })
            analyze.backButton.performClick()
            AppDriver.idle(5)
            // North 80's 40 ac alone.
            assertEquals("1 Fields - 40 ac", analyze.seasonSelectorSummary.text.toString())
        } finally {
            server.stop()
        }
    }

    /**
     * Job 39: edit -> "Area and post-calibration" at the 2024 corn harvest's level first asks which of its two fields (Close there
     * closes the flow); Creek Bottom ticked -> Apply opens the edit of its harvest alone, where a new area -> Apply calibrates
     * Creek Bottom's harvest alone on the server and the phone.
     */
    @Test
    fun editAreaCalibratesTheFieldsHarvest() {
        val server = StubServer.start(8089)
        try {
            seedHarvests(server)
            val main = AppDriver.startWithOrg()
            val analyze = analyzeSeason(main)
            chooseEdit(main, analyze, "Area and post-calibration")
            val closed = Robolectric.buildActivity(BelroZaActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
            assertTrue(AppDriver.clickText(AppDriver.layOut(closed.window.decorView), "Close"))
            assertTrue(closed.isFinishing)
            chooseEdit(main, analyze, "Area and post-calibration")
            val step = Robolectric.buildActivity(BelroZaActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
            AppDriver.idle(5)
            val root = AppDriver.layOut(step.window.decorView)
            assertEquals(listOf("Creek Bottom", "North 80"), AppDriver.texts(root).filter { it in setOf("Creek Bottom", "North 80") }.sorted())
            assertTrue(AppDriver.clickText(root, "Creek Bottom"))
            assertTrue(AppDriver.clickText(root, "Apply"))
            AppDriver.idle(3)
            val form = AppDriver.layOut(root)
            assertEquals(listOf("Creek Bottom"), AppDriver.texts(form).filter { it in setOf("Creek Bottom", "North 80") })
            form.findViewById<EditText>(R.id.area_worked).setText("30")
            val edit = apply(step, form)
            // Creek Bottom's harvest (op1) was 31.8 ac: the server and the phone's copy now hold 30, and the flow closes with OK.
            val ops = server.stored("organizations/4821/fieldOperations")
            assertEquals(30.0, ops.single { it.path("id").asText() == "op1" }.path("measurementTypes").path(0).path("area").path("value").asDouble(), 0.0)
            assertEquals(40.0, ops.single { it.path("id").asText() == "op3" }.path("measurementTypes").path(0).path("area").path("value").asDouble(), 0.0)
            val db = (main.application as MyOperationApplication).database.openHelper.readableDatabase
            assertTrue(db.query("SELECT measurementTypes FROM FieldOperationEntity WHERE id = 'op1'").use { it.moveToFirst(); it.getString(0) }.contains("\"value\":30.0,"))
            assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        } finally {
            server.stop()
        }
    }

    /**
     * Job 39: with the 2024 soybean harvest picked in the season selector, at Creek Bottom's level edit -> "Crop and season" -> its crop
     * (the phone's Back there goes back to the form) -> its crop again -> Corn wet in the crop list -> season + -> Apply moves its
     * soybeans alone to 2025 corn on the server and the phone; the tab follows to the 2025 corn harvest, and back at its season's level
     * the season button opens the season sheet again (job 37).
     */
    @Test
    fun editCropSeasonMovesTheFieldsHarvest() {
        val server = StubServer.start(8089)
        try {
            seedHarvests(server)
            val main = AppDriver.startWithOrg()
            val analyze = analyzeSeason(main, "Soybeans - Harvest")
            val edit = editField(main, analyze, "Crop and season") { flow, form ->
                assertTrue(AppDriver.clickText(form, "Soybeans"))
                AppDriver.idle(3)
                flow.onBackPressedDispatcher.onBackPressed()
                AppDriver.idle(3)
                assertTrue(!flow.isFinishing && "Creek Bottom" in AppDriver.texts(AppDriver.layOut(form)))
                assertTrue(AppDriver.clickText(form, "Soybeans"))
                AppDriver.idle(3)
                assertTrue(AppDriver.clickText(AppDriver.layOut(form), "Corn wet"))
                AppDriver.idle(3)
                // Back on the form, which shows the crop picked.
                assertTrue("Corn wet" in AppDriver.texts(AppDriver.layOut(form)))
                form.findViewById<View>(R.id.season_add_button).performClick()
                AppDriver.idle(2)
            }
            // Creek Bottom's soybeans (op5) were of the 2024 season; its corn (op1) stays there.
            val ops = server.stored("organizations/4821/fieldOperations")
            assertEquals(listOf("2025 CORN_WET", "2024 CORN_WET"), listOf("op5", "op1").map { id -> ops.single { it.path("id").asText() == id }.let { "${it.path("cropSeason").asText()} ${it.path("cropName").asText()}" } })
            val db = (main.application as MyOperationApplication).database.openHelper.readableDatabase
            assertEquals("2025 CORN_WET", db.query("SELECT cropSeason || ' ' || cropName FROM FieldOperationEntity WHERE id = 'op5'").use { it.moveToFirst(); it.getString(0) })
            assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
            shadowOf(main).receiveResult(edit.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
            AppDriver.waitFor("the tab to say the edits are recorded") { "Edits recorded" in AppDriver.texts(analyze.requireView()) }
            AppDriver.idle(10)
            analyze.backButton.performClick()
            AppDriver.idle(5)
            assertTrue(AppDriver.clickText(analyze.requireView(), "2025 Corn wet - Harvest"))
            AppDriver.idle(5)
            assertTrue(all(main.supportFragmentManager.fragments).filterIsInstance<AnalyzeSeasonProgressSelectorFragment>().any { it.dialog?.isShowing == true })
        } finally {
            server.stop()
        }
    }

    /** At Creek Bottom's level, picks the edit [type], makes [change] on its flow's form and applies; waits for the flow to close. */
    private fun editField(main: MainActivity, analyze: AnalyzeFragment, type: String, change: (BelroZaActivity, View) -> Unit): BelroZaActivity {
        openField(analyze, "Creek Bottom")
        assertEquals("Creek Bottom", analyze.currentScreenText.text.toString())
        chooseEdit(main, analyze, type)
        // The form is the flow's first screen: its Close closes the flow.
        val closed = Robolectric.buildActivity(BelroZaActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
        assertTrue(AppDriver.clickText(AppDriver.layOut(closed.window.decorView), "Close"))
        assertTrue(closed.isFinishing)
        chooseEdit(main, analyze, type)
        val edit = Robolectric.buildActivity(BelroZaActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
        AppDriver.idle(5)
        val form = AppDriver.layOut(edit.window.decorView)
        change(edit, form)
        return apply(edit, form)
    }

    /** Taps Apply on the [flow]'s edit [form]; waits for the flow to close. */
    private fun apply(flow: BelroZaActivity, form: View): BelroZaActivity {
        assertTrue(AppDriver.clickText(form, "Apply"))
        // The save is answered on a background thread: wait (up to about 8 s) for the flow to close.
        repeat(40) { if (!flow.isFinishing) AppDriver.idle(2) }
        return flow
    }

    companion object {
        private fun all(fs: List<Fragment>): List<Fragment> = fs.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

        /** Taps edit at the field's level and picks the edit type in the sheet. */
        fun chooseEdit(main: MainActivity, analyze: AnalyzeFragment, type: String) {
            analyze.editButton.performClick()
            AppDriver.idle(5)
            val sheet = AppDriver.layOut(all(main.supportFragmentManager.fragments).filterIsInstance<EditTypeBottomSheet>().single().dialog!!.window!!.decorView)
            assertTrue(AppDriver.clickText(sheet, type))
            AppDriver.idle(3)
        }

        /** A 2024 harvest of [crop] on a field of the seed, with one variety. */
        fun harvest(id: String, field: String, crop: String, variety: String, area: Double): String {
            val acres = """{"@type": "EventMeasurement", "value": $area, "unitId": "ac", "variableRepresentation": "vrReportedFieldArea"}"""
            return """{"_in": "organizations/4821/fields/$field", "id": "$id", "fieldOperationType": "harvest", "cropSeason": "2024",
                "startDate": "2024-10-05T14:00:00.000Z", "endDate": "2024-10-05T18:00:00.000Z", "cropName": "$crop", "field": {"@type": "Field", "id": "$field"},
                "measurementTypes": [{"@type": "FieldOperationMeasurement", "measurementName": "HarvestYieldResult", "measurementCategory": "HARVEST",
                  "area": $acres, "varietyTotals": [{"@type": "VarietyTotal", "name": "$variety", "area": $acres}]}]}"""
        }

        /** Beside the seed's 2024 corn on Creek Bottom (op1): 2024 corn on North 80 (op3), so the season has two fields, and soybeans on Creek Bottom (op5). */
        fun seedHarvests(server: StubServer) {
            server.add("fieldOperations", harvest("op3", "f1", "CORN_WET", "PS 5520", 40.0))
            server.add("fieldOperations", harvest("op5", "f2", "SOYBEANS", "AG 2433", 31.8))
        }

        /** The rows of the summary's list, laid out as on a phone screen. */
        fun rows(analyze: AnalyzeFragment): List<View> {
            val list = analyze.recyclerView
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1500)
            return (0 until list.childCount).map { list.getChildAt(it) }
        }

        /** Taps [field]'s row of the summary; the rows of its level. */
        fun openField(analyze: AnalyzeFragment, field: String): List<View> {
            rows(analyze).single { field in AppDriver.texts(it) }.performClick()
            AppDriver.idle(5)
            return rows(analyze)
        }

        /** Downloads the stored seasons and picks [season] in the season selector (else the one chosen by default). */
        fun analyzeSeason(main: MainActivity, season: String? = null): AnalyzeFragment {
            FieldOperationDownloadServiceTest.downloadMoreSeasons(main)
            val analyze = all(main.supportFragmentManager.fragments).filterIsInstance<AnalyzeFragment>().single()
            if (season != null) {
                assertTrue(AppDriver.clickText(analyze.requireView(), analyze.seasonSelectorButton.text.toString()))
                AppDriver.idle(5)
                val sheet = AppDriver.layOut(all(main.supportFragmentManager.fragments).filterIsInstance<AnalyzeSeasonProgressSelectorFragment>().last().dialog!!.window!!.decorView)
                AppDriver.idle(2)
                assertTrue(AppDriver.clickText(AppDriver.layOut(sheet), season))
                AppDriver.idle(5)
            }
            return analyze
        }
    }
}
