/*
 * Checks a field operation's details and that a work note typed there reaches the server. Before
 * the app starts, four statistics records for fieldOperations/op1 are added, one per layer. After
 * more seasons are downloaded, the test opens Creek Bottom's work list through
 * FieldWorkListTest.openWorkSelector, expands the first work row and picks its first layer. It
 * then finds WorkDetailsFragment anywhere in the fragment tree. A note is added, typed and
 * confirmed, then read back from the records stored under the operation.
 */
package operationdetails2

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.click.FieldWorkItemViewHolder
import app.solbelor.FieldOperationDownloadServiceTest
import com.google.android.material.textfield.TextInputLayout
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.R
import fieldworklist.FieldWorkListTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** Job 34: a field operation's details (the field's Summary tab) show its summary and take a work note, which reaches the server. */
@RunWith(RobolectricTestRunner::class)
class WorkDetailsFragmentTest {
    /**
     * Flattens fragments depth first: each fragment is followed by all its descendants from the
     * child managers, and an empty list gives an empty result.
     */
    private fun all(fs: List<Fragment>): List<Fragment> = fs.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    @Test
    fun addedWorkNoteIsSentForTheOperation() {
        val server = StubServer.start(8089)
        try {
            // The server's statistics of the harvest's layers
            listOf("YieldByMass" to "5.8 ton1ac-1", "Turnout" to "38.5 prcnt", "GrossMassThroughput" to "42.5 ton1hr-1", "FuelRate" to "21.4 gal1hr-1").forEach { (layer, value) ->
                server.add("statistics", """{"_in": "fieldOperations/op1", "layerName": "$layer", "statistics": {"averageValue":
                    {"value": ${value.split(" ")[0]}, "unitId": "${value.split(" ")[1]}", "variableRepresentation": "vr$layer"}}}""")
            }
            val main = AppDriver.startWithOrg()
            FieldOperationDownloadServiceTest.downloadMoreSeasons(main)
            val rows = FieldWorkListTest.openWorkSelector(main).dialog!!.window!!.decorView.findViewById<RecyclerView>(R.id.field_work_list_content)
            // The operation's row opens to its map layers; picking one selects the operation.
            val row = (0 until rows.childCount).map { rows.getChildAt(it) }.first { rows.getChildViewHolder(it) is FieldWorkItemViewHolder }
            row.findViewById<View>(R.id.field_work_list_collapsed_content).performClick()
            // The expanded row's first child is its first map layer.
            row.findViewById<ViewGroup>(R.id.expanded_content).getChildAt(0).performClick()
            AppDriver.idle(10)
            AppDriver.layOut(main.dashboardFragment!!.mapFragment!!.requireView())
            AppDriver.idle(5)
            val details = all(main.supportFragmentManager.fragments).filterIsInstance<WorkDetailsFragment>().single().requireView()
            // Its summaries (yield by mass, turnout), throughput, duration and fuel table
            val texts = AppDriver.texts(details)
            // "5.8, 38.5" must appear as one text, the two summary averages joined by a comma;
            // 42.5 is matched by containment because its text may carry more than the number.
            assertTrue(texts.toString(), texts.containsAll(listOf("5.8, 38.5", "5 h 30 min", "Totals", "FuelRate", "21.4")) && texts.any { "42.5" in it })
            details.findViewById<View>(R.id.work_notes_add_button).performClick()
            AppDriver.idle(2)
            val notes = details.findViewById<RecyclerView>(R.id.work_notes_list)
            // The notes list is measured 1080 wide exactly and at most 1920 high, then laid out at
            // its measured height, so that it has a child row for the new note before
            // getChildAt(0).
            notes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            notes.layout(0, 0, 1080, notes.measuredHeight)
            notes.getChildAt(0).findViewById<TextInputLayout>(R.id.work_note_layout).editText!!.apply {
                setText("Wet spot by the creek")
                onEditorAction(6) // the keyboard's Done
            }
            // The wait ends as soon as any record is stored; the next line then requires exactly
            // one, with this note.
            AppDriver.waitFor("the note sent for the operation") { server.stored("fieldOperations/op1/obneRio").isNotEmpty() }
            assertEquals(listOf("Wet spot by the creek"), server.stored("fieldOperations/op1/obneRio").map { it.path("note").asText() })
        } finally {
            server.stop()
        }
    }
}
