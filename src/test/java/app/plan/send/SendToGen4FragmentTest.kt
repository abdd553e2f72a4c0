package app.plan.send

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.setup.tab.SetupTabDriver
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.R
import com.wellatec.myoperations.plan.PlanTabTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * Job 44: planned work selected on the Plan tab is sent to Tractor 1's display as a work plan transfer; the machine list tells that
 * its display software is older than the latest one.
 */
@RunWith(RobolectricTestRunner::class)
class SendToGen4FragmentTest {
    @Test
    fun sendsPlannedWorkToTractorDisplay() {
        val server = StubServer.start(8089)
        try {
            server.add("workPlans", PlanTabTest.tillagePlan())
            // Send shows to a user who holds the org's file permissions.
            for (activity in listOf("UPLOAD_FILES", "SETUP_FILES", "SEND_FILES", "EDIT_CREATE_SETUP_FILE")) server.add("businessActivities",
                """{"@type": "BusinessActivity", "_in": "users/grower1/organizations/4821", "code": "$activity", "name": "$activity"}""")
            val main = AppDriver.startWithOrg()
            val plan = PlanTabTest.openPlanTab(main)
            PlanTabTest.tickFirstPlan(plan)
            AppDriver.idle(2)
            assertTrue(main.findViewById<View>(R.id.generic_send_work_item).width > 0)
            check(AppDriver.clickText(main.window.decorView, "Send"))
            AppDriver.idle(5)
            val send = plan.childFragmentManager.fragments.filterIsInstance<SendToGen4Fragment>().single()
            val machines = send.requireView().findViewById<RecyclerView>(R.id.generic_recycler_view)
            val tractor = (0 until machines.childCount).map { machines.getChildAt(it) }.single { AppDriver.texts(it).contains("Tractor 1") }
            // Its display (10.20) is older than the latest the stub server's versions file names: the row says so, and its
            // alert icon tells the served version.
            assertTrue(AppDriver.texts(tractor).toString(), "Software update recommended" in AppDriver.texts(tractor))
            tractor.findViewById<View>(R.id.alert_icon).also { assertTrue(it.width > 0) }.performClick()
            val notice = ShadowDialog.getLatestDialog().window!!.decorView
            assertTrue(AppDriver.texts(notice).toString(), AppDriver.texts(notice).any { "Available version\n23-3 (10.27.1180)" in it })
            check(AppDriver.clickText(notice, "OK"))
            tractor.performClick()
            send.requireView().findViewById<View>(R.id.next_button).performClick()
            AppDriver.idle(5)
            val summary = send.childFragmentManager.fragments.filterIsInstance<SendSummaryFragment>().single()
            // A frame comes only as a check lets time pass, so the send's spinner does not run the clock past its message.
            ShadowChoreographer.setPaused(true)
            summary.requireView().findViewById<View>(R.id.next_button).performClick()
            AppDriver.waitFor("the transfer sent to the server") { server.stored("organizations/4821/workPlanTransfers").isNotEmpty() }
            val transfer = server.stored("organizations/4821/workPlanTransfers").single()
            assertTrue(transfer.path("machineUris").single().asText().endsWith("/machines/7001"))
            assertTrue(transfer.path("workPlanUris").single().asText().endsWith("/organizations/4821/workPlans/1000"))
            // The Plan tab tells that the send went through.
            SetupTabDriver.waitFor(plan, "Setup file created.")
        } finally {
            server.stop()
        }
    }
}
