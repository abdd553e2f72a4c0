/*
 * Walks the plan creation flow to the operator picker and adds an operator from the staff list.
 * The Plan tab's add button starts CreatePlannedWorkActivity, which the test builds from the
 * started intent. The test then checks the field North 80, moves to the next step and calls
 * TillageRateFragment.assetPickerAction for operators, which shows OperatorListFragment somewhere
 * in the fragment tree. names() reads EntityDraft names out of the list adapter's ValueBox items.
 * The new operator goes through AddOperatorFragment and StaffListDialog. After the save, the test
 * waits until a second operator is stored at the server and shown in the list.
 */
package operatorlist

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.dispatch4.GenericListAdapter
import app.dispatch4.ValueBox
import app.lifecycle.observer.TillageRateFragment
import app.model.EntityDraft
import app.operator.name.AddOperatorFragment
import app.plan.FieldSelectionFragment
import app.stafflist.StaffListDialog
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.R
import com.wellatec.myoperations.plan.CreatePlannedWorkActivity
import com.wellatec.myoperations.plan.PlanTabTest
import fieldlist.SelectableFieldListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Job 58: a plan's equipment-and-people picker lists the org's operators; an operator added from the staff list is posted with its licence and listed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class OperatorListFragmentTest {
    /**
     * Returns the fragment itself followed by all its descendants, depth first, so the result
     * always has at least one entry.
     */
    private fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { all(it) }

    @Test
    fun addsAStaffMemberAsOperator() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            PlanTabTest.openPlanTab(main).requireView().findViewById<View>(R.id.add_plan_fab).performClick()
            AppDriver.idle(5)
            // Robolectric records the intent the button started but does not launch it, so the
            // activity is built from that intent here.
            val create = Robolectric.buildActivity(CreatePlannedWorkActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            AppDriver.idle(10)
            // At the field step the activity must hold exactly one fragment, the field selection.
            val fields = create.supportFragmentManager.fragments.single() as FieldSelectionFragment
            val rows = fields.childFragmentManager.fragments.filterIsInstance<SelectableFieldListFragment>().single()
                .requireView().findViewById<RecyclerView>(R.id.generic_recycler_view)
            (0 until rows.childCount).map { rows.getChildAt(it) }.single { AppDriver.texts(it).contains("North 80") }
                .findViewById<View>(R.id.field_checkbox).performClick()
            fields.requireView().findViewById<View>(R.id.planned_work_next_button).performClick()
            AppDriver.idle(5)
            // The tillage screen is Compose; its equipment-and-people button runs assetPickerAction.
            (create.supportFragmentManager.fragments.single() as TillageRateFragment).assetPickerAction(null, "OPERATOR")
            AppDriver.idle(10)
            val operators = create.supportFragmentManager.fragments.flatMap { all(it) }.filterIsInstance<OperatorListFragment>().single()
            // mapNotNull drops adapter items that do not hold an EntityDraft, so only drafts'
            // names are compared.
            fun names() = (operators.recyclerView.adapter as GenericListAdapter<*>).items.mapNotNull { ((it as? ValueBox<*>)?.value as? EntityDraft)?.name }
            // Before adding, the org has exactly one operator.
            assertEquals(listOf("Jamie Ortiz"), names())
            operators.requireView().findViewById<View>(R.id.generic_list_add_button).performClick()
            AppDriver.idle(5)
            val add = operators.childFragmentManager.fragments.filterIsInstance<AddOperatorFragment>().single()
            val form = add.dialog!!.window!!.decorView
            // clickText returns false when no view shows the text, which fails the assertion.
            assertTrue(AppDriver.clickText(form, "Select a staff member"))
            AppDriver.idle(5)
            val staff = add.childFragmentManager.fragments.filterIsInstance<StaffListDialog>().single().dialog!!.window!!.decorView
            val staffRows = staff.findViewById<RecyclerView>(R.id.staffListRecyclerView)
            (0 until staffRows.childCount).map { staffRows.getChildAt(it) }.single { AppDriver.texts(it).any { t -> t.contains("Berg") } }.performClick()
            AppDriver.idle(5)
            // The licence is written straight into the field, without typing events.
            form.findViewById<TextView>(R.id.add_operator_operator_license_field).text = "IA-70001"
            form.findViewById<View>(R.id.add_operator_save_button).performClick()
            // Both counts must reach two because the post to the server and the list refresh can
            // finish at different times.
            AppDriver.waitFor("Sam Berg created at the server and listed") { server.stored("organizations/4821/operators").size == 2 && names().size == 2 }
            // The posted record is the one whose name differs from the operator that already
            // existed.
            val posted = server.stored("organizations/4821/operators").single { it.path("name").asText() != "Jamie Ortiz" }
            assertEquals("Sam Berg / IA-70001", posted.path("name").asText() + " / " + posted.path("license").asText())
            // The names are sorted because the list's own order is not what this test checks.
            assertEquals(listOf("Jamie Ortiz", "Sam Berg"), names().sorted())
        } finally {
            server.stop()
        }
    }
}
