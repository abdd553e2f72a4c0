package app.sync

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.test.platform.app.InstrumentationRegistry
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.plan.PlanTabTest
import com.wellatec.myoperations.utility.ConfirmationDialogFragment
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** Job 61: work completed without network waits as a change request; the refresh on resume uploads it. */
@RunWith(RobolectricTestRunner::class)
class PlannedWorkSyncerTest {
    @Test
    fun refreshOnResumeUploadsWorkCompletedOffline() {
        val server = StubServer.start(8089)
        try {
            server.add("workPlans", PlanTabTest.tillagePlan())
            val main = AppDriver.startWithOrg()
            val plan = PlanTabTest.openPlanTab(main)
            PlanTabTest.tickFirstPlan(plan)
            check(AppDriver.clickText(main.window.decorView, "Complete"))
            AppDriver.idle(5)
            server.unreachable = true
            (plan.childFragmentManager.fragments.filterIsInstance<ConfirmationDialogFragment>().last().dialog as AlertDialog)
                .getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            AppDriver.idle(5)
            val db = (main.application as MyOperationApplication).database.openHelper.readableDatabase
            val pending = { db.query("SELECT count(*) FROM PlannedWorkChangeRequestEntity").use { it.moveToFirst(); it.getInt(0) } }
            assertEquals(1, pending())
            server.unreachable = false
            // Back in the app more than five minutes later: the resume refreshes and the sync uploads the change.
            main.lastRefreshTime = DateTime.now().minusMinutes(6)
            InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(main); callActivityOnResume(main) }
            AppDriver.idle(10)
            assertEquals(listOf("PLANNED", "COMPLETED"), server.stored("organizations/4821/workPlans").map { it.path("workStatus").asText() })
            // Only the status changed: the plan keeps its type and field.
            assertEquals("dtiTillage organizations/4821/fields/f2", server.stored("organizations/4821/workPlans").last().run { "${at("/workType/instanceDomainId").asText()} ${at("/location/fieldUri").asText()}" })
            assertEquals(0, pending())
        } finally {
            server.stop()
        }
    }
}
