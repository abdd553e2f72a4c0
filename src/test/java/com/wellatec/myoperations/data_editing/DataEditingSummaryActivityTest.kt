package com.wellatec.myoperations.data_editing

import analyze.AnalyzeFragment
import analyze.AnalyzeFragmentTest.Companion.analyzeSeason
import analyze.AnalyzeFragmentTest.Companion.chooseEdit
import analyze.AnalyzeFragmentTest.Companion.harvest
import analyze.AnalyzeFragmentTest.Companion.openField
import analyze.AnalyzeFragmentTest.Companion.seedHarvests
import android.app.Activity
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.listeners.FragmentObserver
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.MainActivity
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.generic_list.AssetListDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Job 39's variety and product edits: Analyze tab, a field's level, edit -> this screen, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class DataEditingSummaryActivityTest {

    /**
     * Job 39: Creek Bottom's level of the 2024 corn harvest (one row, two harvests): edit -> "Variety" -> select product -> another
     * variety -> Apply renames the variety of both harvests on the server and the phone; the summary's OK closes the flow.
     */
    @Test
    fun varietyEditRenamesTheHarvestsVariety() {
        val server = StubServer.start(8089)
        try {
            seedHarvests(server)
            server.add("fieldOperations", harvest("op4", "f2", "CORN_WET", "P1197", 10.2))
            val main = AppDriver.startWithOrg()
            val analyze = analyzeSeason(main)
            openField(analyze, "Creek Bottom")
            val edit = pickAndApply(main, analyze, "Variety", "PS 5520")
            // The visibility flag hides and shows the footer and the second chip row together.
            FragmentObserver(edit, 0).onChanged(false)
            assertEquals(listOf(View.GONE, View.GONE), listOf(edit.binding.applyButton.visibility, edit.binding.materialClassificationChipSourceSelection.visibility))
            // Both harvests (op1, op4) were of P1197; its soybeans (op5) keep theirs.
            val ops = server.stored("organizations/4821/fieldOperations").associateBy { it.path("id").asText() }
            assertEquals(listOf("PS 5520", "PS 5520", "AG 2433"), listOf("op1", "op4", "op5").map { ops.getValue(it).path("measurementTypes").path(0).path("varietyTotals").path(0).path("name").asText() })
            assertTrue(listOf("op1", "op4").all { stored(main, "measurementTypes", it).contains("\"PS 5520\"") })
            assertTrue(edit.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        } finally {
            server.stop()
        }
    }

    /**
     * Job 39: North 80's application (season "Application"): edit -> "Application" -> select product -> another product -> Apply
     * changes its product on the server and the phone, and the season picked stays chosen.
     */
    @Test
    fun applicationEditChangesTheProduct() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            val analyze = analyzeSeason(main, "Application")
            openField(analyze, "North 80")
            val edit = pickAndApply(main, analyze, "Application", "UAN 32%")
            // The application (op2) was of Glyphosate 41%.
            val op2 = server.stored("organizations/4821/fieldOperations").single { it.path("id").asText() == "op2" }
            assertEquals("UAN 32%", op2.path("product").path("name").asText())
            assertTrue(stored(main, "product", "op2").contains("\"UAN 32%\""))
            // Back at the season's level, the season picked is still the one shown.
            analyze.backButton.performClick()
            AppDriver.idle(3)
            assertEquals("2024 Application", analyze.seasonSelectorButton.text.toString())
            assertTrue(edit.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        } finally {
            server.stop()
        }
    }

    /** Picks the edit [type], then [product] in the product list, applies, and taps OK on the edit's summary. */
    private fun pickAndApply(main: MainActivity, analyze: AnalyzeFragment, type: String, product: String): DataEditingSummaryActivity {
        chooseEdit(main, analyze, type)
        val edit = Robolectric.buildActivity(DataEditingSummaryActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
        AppDriver.idle(3)
        assertTrue(AppDriver.clickText(AppDriver.layOut(edit.window.decorView), "Select product"))
        AppDriver.idle(5)
        // The list's pages and rows come in as it is laid out.
        val list = AppDriver.layOut((edit.supportFragmentManager.fragments.filterIsInstance<AssetListDialog>().single()).dialog!!.window!!.decorView)
        AppDriver.idle(3)
        assertTrue(AppDriver.texts(list).toString(), AppDriver.clickText(AppDriver.layOut(list), product))
        AppDriver.idle(3)
        // The button shows the picked product's reference id (none here), so it is tapped where it shows.
        edit.findViewById<View>(R.id.apply_button).performClick()
        // The save is answered on a background thread: wait (up to about 8 s) for the summary.
        repeat(40) { if (edit.supportFragmentManager.findFragmentByTag(edit.daldeRixTag) == null) AppDriver.idle(2) }
        val summary = edit.supportFragmentManager.findFragmentByTag(edit.daldeRixTag) as EditingSummaryDialogFragment
        (summary.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.idle(2)
        return edit
    }

    /** A column of the phone's stored field operation. */
    private fun stored(main: MainActivity, column: String, id: String): String =
        (main.application as MyOperationApplication).database.openHelper.readableDatabase
            .query("SELECT $column FROM FieldOperationEntity WHERE id = ?", arrayOf(id)).use { it.moveToFirst(); it.getString(0) }
}
