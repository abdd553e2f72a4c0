/*
 * Completes two planned tillage works while the stub server is unreachable and checks that two
 * change requests wait in the local database. It then pauses and resumes the activity with an old
 * refresh time and checks the queue empties. The server's stored workPlans must then show the
 * first plan still PLANNED and the two ticked ones COMPLETED, each keeping its work type and
 * field.
 */
package app.sync

import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AlertDialog
import androidx.test.platform.app.InstrumentationRegistry
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.plan.PlanTabTest
import com.wellatec.myoperations.utility.ConfirmationDialogFragment
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** Job 61: work completed without network waits as change requests; the refresh on resume uploads them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PlannedWorkSyncerTest {
    @Test
    fun refreshOnResumeUploadsWorkCompletedOffline() {
        val server = StubServer.start(8089)
        try {
            server.add("workPlans", PlanTabTest.tillagePlan())
            server.add("workPlans", PlanTabTest.tillagePlan("f1"))
            val main = AppDriver.startWithOrg()
            val plan = PlanTabTest.openPlanTab(main)
            // Both plans are ticked: each is queued and completed, though the uploads fail.
            val rows = plan.requireView().findViewById<RecyclerView>(R.id.generic_recycler_view)
            // Ticks the checkboxes of the list's first two children, so it relies on both plan
            // rows being laid out at the top.
            for (row in 0..1) rows.getChildAt(row).findViewById<View>(R.id.generic_item_checkbox_left).performClick()
            check(AppDriver.clickText(main.window.decorView, "Complete"))
            AppDriver.idle(5)
            // The server goes unreachable only after Complete is tapped and before the
            // confirmation's negative button is pressed. The requests that follow therefore fail
            // and stay queued.
            server.unreachable = true
            (plan.childFragmentManager.fragments.filterIsInstance<ConfirmationDialogFragment>().last().dialog as AlertDialog)
                .getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            val db = (main.application as MyOperationApplication).database.openHelper.readableDatabase
            // Reads the count straight from the change request table on each call, so every check
            // sees the current queue.
            val pending = { db.query("SELECT count(*) FROM PlannedWorkChangeRequestEntity").use { it.moveToFirst(); it.getInt(0) } }
            AppDriver.waitFor("both changes queued") { pending() == 2 }
            assertEquals(2, pending())
            server.unreachable = false
            // Back in the app more than five minutes later: the resume refreshes and the sync uploads the changes.
            main.lastRefreshTime = DateTime.now().minusMinutes(6)
            // Pausing and resuming through instrumentation runs the activity's resume path. With
            // lastRefreshTime moved six minutes back, that path refreshes.
            InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(main); callActivityOnResume(main) }
            AppDriver.waitFor("the queued changes uploaded") { pending() == 0 }
            // The stored plans come back in the order checked here. The first keeps PLANNED, the
            // two ticked plans become COMPLETED.
            assertEquals(listOf("PLANNED", "COMPLETED", "COMPLETED"), server.stored("organizations/4821/workPlans").map { it.path("workStatus").asText() })
            // Only the status changed: each plan keeps its type and field.
            assertEquals(listOf("dtiTillage organizations/4821/fields/f2", "dtiTillage organizations/4821/fields/f1"),
                server.stored("organizations/4821/workPlans").drop(1).map { "${it.at("/workType/instanceDomainId").asText()} ${it.at("/location/fieldUri").asText()}" })
            // Checked again after the server assertions, so no request has reappeared in the queue
            // once the uploads went through.
            assertEquals(0, pending())
        } finally {
            server.stop()
        }
    }
}
