package com.wellatec.myoperations.plan

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.DashboardTab
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.MainActivity
import com.wellatec.myoperations.R
import com.wellatec.myoperations.utility.ConfirmationDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import java.util.Calendar

/** Job 41: the Plan tab lists this season's planned work of the chosen work type and completes it. */
@RunWith(RobolectricTestRunner::class)
class PlanTabTest {
    @Test
    fun completesPlannedWork() {
        val server = StubServer.start(8089)
        try {
            server.add("workPlans", tillagePlan())
            val main = AppDriver.startWithOrg()
            val plan = openPlanTab(main)
            val row = plan.requireView().findViewById<RecyclerView>(R.id.generic_recycler_view).getChildAt(0)
            assertTrue(AppDriver.texts(row).contains("Creek Bottom"))
            row.findViewById<View>(R.id.generic_item_checkbox_left).performClick()
            main.findViewById<View>(R.id.generic_complete_work_item).performClick()
            AppDriver.idle(5)
            val dialog = plan.childFragmentManager.fragments.filterIsInstance<ConfirmationDialogFragment>().last().dialog as AlertDialog
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            AppDriver.idle(10)
            assertEquals(listOf("PLANNED", "COMPLETED"), server.stored("organizations/4821/workPlans").map { it.path("workStatus").asText() })
            assertTrue(AppDriver.texts(plan.requireView()).contains("There is no planned work yet."))
        } finally {
            server.stop()
        }
    }

    companion object {
        /** A tillage plan of this season on Creek Bottom, for Tractor 1. */
        fun tillagePlan() = """{"@type": "WorkPlan", "_in": "organizations/4821", "year": ${Calendar.getInstance().get(Calendar.YEAR)},
            "workStatus": "PLANNED", "workType": {"@type": "DefinedType", "instanceDomainId": "dtiTillage"},
            "location": {"@type": "WorkLocation", "fieldUri": "organizations/4821/fields/f2"},
            "workPlanAssignments": [{"@type": "WorkPlanAssignment", "machineUri": "machines/7001"}]}"""

        /** Taps the Plan tab; returns its fragment. */
        fun openPlanTab(main: MainActivity): PlanTabFragment2 {
            main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = DashboardTab.PLAN.ordinal
            AppDriver.idle(5)
            return main.dashboardFragment!!.pagerAdapter.fragments[DashboardTab.PLAN.ordinal] as PlanTabFragment2
        }
    }
}
