package com.wellatec.myoperations.plan

import android.content.DialogInterface
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.recyclerview.widget.RecyclerView
import app.creatework.CreateWorkFragment
import app.lifecycle.observer.TillageRateFragment
import app.plan.FieldSelectionFragment
import app.plan.GuidanceLinesFragment
import app.plan.PlannedWorkPrescriptionMapFragment
import app.lifecycle.observer.AutoPathFragment
import app.lifecycle.observer.ProductRateFragment
import app.lifecycle.observer.ProductSelectionFragment
import app.seasonselector.SeasonProgressSelectorFragment
import app.settings.AppSettings
import app.viewmodel.DashboardTab
import app.viewmodel.mapping.ChemicalProductDraft
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.material.tabs.TabLayout
import com.wellatec.myoperations.manual_documentation.enter_rate_and_unit.EnterRateAndUnitView
import features.FeatureFlag
import stubs.maps.MapRendererShadows
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.MainActivity
import com.wellatec.myoperations.R
import com.wellatec.myoperations.utility.ConfirmationDialogFragment
import fieldlist.SelectableFieldListFragment
import app.dispatch4.SortDialogFragment
import com.wellatec.myoperations.MyOperationApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.wellatec.myoperations.data.pojo.ChemicalMaterialClassification
import com.wellatec.myoperations.data.pojo.Extent
import com.wellatec.myoperations.data.pojo.Point
import app.repository.LorneTroRepository
import kotlinx.coroutines.Dispatchers
import java.io.File
import java.util.Base64
import java.util.Calendar

/**
 * Job 41: the Plan tab lists this season's planned work of the chosen work type and completes it.
 * Job 42: add creates planned work; job 43: its guidance lines step; job 45: completing "with details" records the work done.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PlanTabTest {
    @Test
    fun completesPlannedWork() {
        val server = StubServer.start(8089)
        try {
            server.add("workPlans", tillagePlan(sequence = 2))
            server.add("workPlans", tillagePlan("f1"))
            val main = AppDriver.startWithOrg()
            val plan = openPlanTab(main)
            val rows = plan.requireView().findViewById<RecyclerView>(R.id.generic_recycler_view)
            val fields = { (0 until rows.childCount).map { AppDriver.texts(rows.getChildAt(it)).first { t -> t in setOf("North 80", "Creek Bottom") } } }
            assertEquals(listOf("North 80", "Creek Bottom"), fields())
            // Sorted by last worked (neither plan was worked yet), the plans follow their fields' names.
            plan.requireView().findViewById<View>(R.id.sort_button).performClick()
            AppDriver.idle(5)
            val sort = plan.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<SortDialogFragment>().single()
            check(AppDriver.clickText(sort.dialog!!.window!!.decorView, "Last worked"))
            AppDriver.idle(5)
            assertEquals(listOf("Creek Bottom", "North 80"), fields())
            // Opened again, the sheet stays open (the first sheet's close event is spent) until an option is chosen.
            plan.requireView().findViewById<View>(R.id.sort_button).performClick()
            AppDriver.idle(5)
            val again = plan.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<SortDialogFragment>().single()
            assertTrue(again.dialog!!.isShowing)
            check(AppDriver.clickText(again.dialog!!.window!!.decorView, "Priority"))
            AppDriver.idle(5)
            assertFalse(again.isAdded)
            assertEquals(listOf("North 80", "Creek Bottom"), fields())
            tickFirstPlan(plan)
            check(AppDriver.clickText(main.window.decorView, "Delete"))
            AppDriver.idle(5)
            (plan.childFragmentManager.fragments.filterIsInstance<ConfirmationDialogFragment>().last().dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            AppDriver.idle(10)
            assertEquals(listOf("wp1", "1000"), server.stored("organizations/4821/workPlans").map { it.path("id").asText() })
            tickFirstPlan(plan)
            check(AppDriver.clickText(main.window.decorView, "Complete"))
            AppDriver.idle(5)
            val dialog = plan.childFragmentManager.fragments.filterIsInstance<ConfirmationDialogFragment>().last().dialog as AlertDialog
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            AppDriver.idle(10)
            // The status patch changes the status alone: the plan keeps its year, type, field and machine.
            val completed = server.stored("organizations/4821/workPlans").last()
            assertEquals("COMPLETED dtiTillage organizations/4821/fields/f2 machines/7001", completed.run {
                "${path("workStatus").asText()} ${at("/workType/instanceDomainId").asText()} ${at("/location/fieldUri").asText()} ${at("/workPlanAssignments/0/machineUri").asText()}" })
            assertEquals(Calendar.getInstance().get(Calendar.YEAR), completed.path("year").asInt())
            assertTrue(AppDriver.texts(plan.requireView()).contains("There is no planned work yet."))
        } finally {
            server.stop()
        }
    }

    @Test
    fun recordsCompletedWorkWithDetails() {
        val server = StubServer.start(8089)
        try {
            val (plan, dialog) = markCompleteOnAPlan(server)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            AppDriver.idle(10)
            // The form comes filled from the plan (tillage, Creek Bottom, today, in); the user turns the rate on and enters 4.
            val form = plan.childFragmentManager.fragments.filterIsInstance<CreateWorkFragment>().single().binding!!
            form.rateSwitch.performClick()
            // Done waits for the rate the switch asks for.
            assertFalse(form.doneButton.isEnabled)
            form.enterRateAndUnit.enterRateEditText.setText("4")
            form.doneButton.performClick()
            AppDriver.idle(10)
            val recorded = server.stored("organizations/4821/fieldOperations").single { it.path("fieldOperationType").asText() == "tillage" }
            assertEquals("4.0 in", recorded.at("/measurementTypes/0/averageDepth").let { it.path("value").asText() + " " + it.path("unitId").asText() })
            assertTrue(recorded.path("links").any { it.path("uri").asText().endsWith("fields/f2") })
            assertEquals(listOf("PLANNED", "COMPLETED"), server.stored("organizations/4821/workPlans").map { it.path("workStatus").asText() })
            // Both succeeded, and the banner says so.
            assertEquals("Work plan marked complete and tillage work recorded.", plan.viewModel.bannerMessage.value!!.value.message)
        } finally {
            server.stop()
        }
    }

    /** Job 41: the Mark complete dialog's No leaves the plan as it was: planned, listed, and no work form opens. */
    @Test
    fun leavesPlannedWorkOnNo() {
        val server = StubServer.start(8089)
        try {
            val (plan, dialog) = markCompleteOnAPlan(server)
            val no = dialog.getButton(DialogInterface.BUTTON_NEUTRAL)
            assertTrue(no.isShown && no.width > 0)
            check(AppDriver.clickText(dialog.window!!.decorView, "No"))
            AppDriver.idle(10)
            assertFalse(dialog.isShowing)
            assertTrue(plan.childFragmentManager.fragments.none { it is CreateWorkFragment })
            assertEquals(listOf("PLANNED", "PLANNED"), server.stored("organizations/4821/workPlans").map { it.path("workStatus").asText() })
            assertTrue(AppDriver.texts(plan.requireView()).contains("Creek Bottom"))
        } finally {
            server.stop()
        }
    }

    @Test
    fun createsPlannedWork() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            // The field selection's header Close leaves the new plan as the plan's other steps close it.
            openPlanTab(main).requireView().findViewById<View>(R.id.add_plan_fab).performClick()
            val closed = Robolectric.buildActivity(CreatePlannedWorkActivity::class.java, shadowOf(main).nextStartedActivity).setup()
            AppDriver.idle(10)
            val close = closed.get().findViewById<View>(R.id.close_button)
            assertTrue(close.isShown && close.width > 0 && close.contentDescription == "Close")
            close.performClick()
            AppDriver.idle(5)
            assertTrue(closed.get().isFinishing)
            closed.pause().stop().destroy() // as Android ends a finished screen
            val create = newTillagePlanOn(main, "North 80", "Creek Bottom")
            // The tillage screen is Compose: its "Set individual fields" runs confirmHandler, and its Save (enabled once a field is chosen) saveAction.
            val tillage = create.supportFragmentManager.fragments.single() as TillageRateFragment
            tillage.confirmHandler()
            AppDriver.idle(5)
            val depths = create.supportFragmentManager.fragments.single().requireView()
            val rows = depths.findViewById<RecyclerView>(R.id.field_rate_recyclerview)
            for ((field, depth) in listOf("North 80" to "4", "Creek Bottom" to "6")) {
                (0 until rows.childCount).map { rows.getChildAt(it) }.single { AppDriver.texts(it).contains(field) }
                    .findViewById<EnterRateAndUnitView>(R.id.rate_and_unit_view).enterRateEditText.setText(depth)
            }
            check(AppDriver.clickText(depths, "Save"))
            AppDriver.idle(5)
            assertEquals(true, tillage.viewModel.saveEnabled.value)
            tillage.saveAction()
            AppDriver.idle(10)
            // One plan a field, each with its depth.
            val created = server.stored("organizations/4821/workPlans").filter { it.path("id").asText() != "wp1" }
            assertEquals(listOf("f1", "f2"), created.map { it.at("/location/fieldUri").asText().substringAfterLast('/') })
            assertEquals(listOf(4.0, 6.0), created.map { it.at("/operations/0/operationInputs/0/operationPrescription/fixedRate/valueAsDouble").asDouble() })
            assertEquals("dtiTillage", created[0].at("/workType/instanceDomainId").asText())
            assertEquals(Calendar.getInstance().get(Calendar.YEAR), created[0].path("year").asInt())
            // The saved plan closes its screen; the phone holds each new plan once (the Plan tab's list).
            assertTrue(create.isFinishing)
            val db = (main.application as MyOperationApplication).database.openHelper.readableDatabase
            assertEquals(listOf("f1", "f2"), db.query("SELECT fieldServerId FROM ZalmeLorEntity WHERE workType = 'dtiTillage' ORDER BY fieldServerId").use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() })
        } finally {
            server.stop()
        }
    }

    /** Job 42: an application plan with a product and its field's rate. */
    @Test
    fun createsApplicationPlanWithProductRate() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            val create = glyphosateRatesOnNorth80(main)
            val rates = (create.supportFragmentManager.fragments.single() as ProductRateFragment).binding
            assertTrue(AppDriver.texts(rates.recyclerView).contains("North 80"))
            rates.recyclerView.getChildAt(0).findViewById<EnterRateAndUnitView>(R.id.rate_and_unit_view).enterRateEditText.setText("1.5")
            rates.saveButton.performClick()
            AppDriver.idle(5)
            (create.supportFragmentManager.fragments.single() as AutoPathFragment).viewModel.onSubmissionUseCase()
            AppDriver.idle(10)
            val created = server.stored("organizations/4821/workPlans").single { it.path("id").asText() != "wp1" }
            val input = created.at("/operations/0/operationInputs/0")
            assertEquals("dtiApplication", created.at("/workType/instanceDomainId").asText())
            assertTrue(created.toString(), input.at("/operationProduct/inputUri").asText().endsWith("organizations/4821/chemicals/p1"))
            assertEquals(created.toString(), 1.5, input.at("/operationPrescription/fixedRate/valueAsDouble").asDouble(), 0.0)
            assertTrue(create.isFinishing)
        } finally {
            server.stop()
        }
    }

    /** Job 42: a field's rate retyped from its decimal separator (".5" over a typed 2) goes with the plan as 0.5. */
    @Test
    fun takesAFieldRateTypedFromItsDecimalSeparator() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            val create = glyphosateRatesOnNorth80(main)
            val rates = (create.supportFragmentManager.fragments.single() as ProductRateFragment).binding
            rates.recyclerView.getChildAt(0).findViewById<EnterRateAndUnitView>(R.id.rate_and_unit_view).enterRateEditText.setText("2")
            AppDriver.idle(5)
            // The user selects the rate and types over it as a keyboard does: "5", then "." before it (the box refuses a lone ".").
            val rate = rates.recyclerView.getChildAt(0).findViewById<EnterRateAndUnitView>(R.id.rate_and_unit_view).enterRateEditText
            assertTrue(rate.isShown && rate.width > 0)
            rate.selectAll()
            val keyboard = rate.onCreateInputConnection(EditorInfo())!!
            keyboard.commitText("5", 1)
            rate.setSelection(0)
            keyboard.commitText(".", 1)
            assertEquals(".5", rate.text.toString())
            AppDriver.idle(5)
            rates.saveButton.performClick()
            AppDriver.idle(5)
            (create.supportFragmentManager.fragments.single() as AutoPathFragment).viewModel.onSubmissionUseCase()
            AppDriver.idle(10)
            val created = server.stored("organizations/4821/workPlans").single { it.path("id").asText() != "wp1" }
            assertEquals(created.toString(), 0.5, created.at("/operations/0/operationInputs/0/operationPrescription/fixedRate/valueAsDouble").asDouble(), 0.0)
        } finally {
            server.stop()
        }
    }

    /** Job 42: a card's Edit (the user may edit setup files) opens the plan with its field, product and rate; Save updates that plan. */
    @Test
    fun editsPlannedWork() {
        val server = StubServer.start(8089)
        try {
            server.add("businessActivities", """{"@type": "BusinessActivity", "_in": "users/grower1/organizations/4821", "code": "EDIT_CREATE_SETUP_FILE", "name": "EDIT_CREATE_SETUP_FILE"}""")
            server.add("workPlans", tillagePlan("f1").replace("dtiTillage", "dtiApplication").replace(""""workPlanAssignments"""", """"operations": [{"@type": "OperationSetup",
                "operationInputs": [{"@type": "OperationInput", "operationProduct": {"@type": "OperationProduct", "inputType": "CHEMICAL", "inputUri": "organizations/4821/chemicals/p1"},
                "operationPrescription": {"@type": "OperationPrescription", "fixedRate": {"@type": "MeasurementAsDouble", "valueAsDouble": 1.5, "unit": "gal1ac-1", "vrDomainId": "vrAppRateVolumeTarget"}}}]}], "workPlanAssignments""""))
            val main = AppDriver.startWithOrg()
            val intent = editFirstPlan(main)
            // The org's units (a Room query, run on the arch IO executor) come only after the edit has read its plan.
            val held = mutableListOf<Runnable>()
            ArchTaskExecutor.getInstance().setDelegate(object : DefaultTaskExecutor() { override fun executeOnDiskIO(task: Runnable) { synchronized(held) { held += task } } })
            val edit = Robolectric.buildActivity(CreatePlannedWorkActivity::class.java, intent).setup().get()
            AppDriver.waitFor("the plan's read") { (edit.supportFragmentManager.fragments.singleOrNull() as? AutoPathFragment)?.viewModel?.workLoadState?.loaded == true }
            AppDriver.idle(5)
            ArchTaskExecutor.getInstance().setDelegate(null)
            synchronized(held) { held.forEach(ArchTaskExecutor.getInstance()::executeOnDiskIO) }
            AppDriver.idle(10)
            val screen = edit.supportFragmentManager.fragments.single() as AutoPathFragment
            assertEquals(listOf("North 80"), screen.viewModel.fieldListFlow.value.map { it.field?.name })
            assertEquals(listOf("Glyphosate 41%"), screen.viewModel.selectedProducts.value!!.map { it.description })
            screen.entityAddHandler("p1", ChemicalProductDraft.ProductType.CHEMICAL_OR_LORNETRO)
            AppDriver.idle(5)
            val rates = (edit.supportFragmentManager.fragments.single() as ProductRateFragment).binding
            val rate = rates.recyclerView.getChildAt(0).findViewById<EnterRateAndUnitView>(R.id.rate_and_unit_view).enterRateEditText
            assertEquals("1.5", rate.text.toString())
            assertTrue(AppDriver.texts(rates.recyclerView).contains("gal/ac"))
            rate.setText("2")
            rates.saveButton.performClick()
            AppDriver.idle(5)
            screen.viewModel.onSubmissionUseCase()
            AppDriver.idle(10)
            val plans = server.stored("organizations/4821/workPlans")
            assertEquals(listOf("wp1", "1001"), plans.map { it.path("id").asText() })
            assertEquals(plans[1].toString(), "dtiApplication f1 7001 2.0", plans[1].run {
                "${at("/workType/instanceDomainId").asText()} ${at("/location/fieldUri").asText().substringAfterLast('/')} ${at("/workPlanAssignments/0/machineUri").asText().substringAfterLast('/')} " +
                    at("/operations/0/operationInputs/0/operationPrescription/fixedRate/valueAsDouble").asDouble() })
            assertTrue(edit.isFinishing)
            val db = (main.application as MyOperationApplication).database.openHelper.readableDatabase
            assertEquals(1, db.query("SELECT COUNT(*) FROM ZalmeLorEntity WHERE zalmeLorServerId = '1001'").use { it.moveToNext(); it.getInt(0) })
        } finally {
            server.stop()
        }
    }

    /** Job 42: a plan with a tank mix (its carrier UAN 32%) opens for editing with the mix among its products, liquid as the mix is. */
    @Test
    fun editsAPlanWithATankMix() {
        val server = StubServer.start(8089)
        try {
            server.add("businessActivities", """{"@type": "BusinessActivity", "_in": "users/grower1/organizations/4821", "code": "EDIT_CREATE_SETUP_FILE", "name": "EDIT_CREATE_SETUP_FILE"}""")
            server.add("workPlans", tillagePlan("f1").replace("dtiTillage", "dtiApplication").replace(""""workPlanAssignments"""", """"operations": [{"@type": "OperationSetup",
                "operationInputs": [{"@type": "OperationInput", "operationProduct": {"@type": "OperationProduct", "inputType": "TANK_MIX", "inputUri": "organizations/4821/tankMixes/tm1"}}]}], "workPlanAssignments""""))
            val main = AppDriver.startWithOrg()
            // The org's tank mixes are synced (as the Setup tab's refresh does).
            val app = main.application as MyOperationApplication
            LorneTroRepository(app, Dispatchers.IO).sync("4821")
            AppDriver.waitFor("the org's tank mixes stored") { app.database.query("SELECT count(*) FROM LorneTroEntity WHERE serverId = ?", arrayOf("tm1")).use { it.moveToFirst(); it.getInt(0) > 0 } }
            val intent = editFirstPlan(main)
            val edit = Robolectric.buildActivity(CreatePlannedWorkActivity::class.java, intent).setup().get()
            val products = { (edit.supportFragmentManager.fragments.singleOrNull() as? AutoPathFragment)?.viewModel?.selectedProducts?.value.orEmpty() }
            AppDriver.waitFor("the plan's tank mix", 20_000) { products().isNotEmpty() }
            assertEquals(listOf("Burndown in UAN" to ChemicalMaterialClassification.LIQUID), products().map { it.description to it.classification })
        } finally {
            server.stop()
        }
    }

    /** Job 42, issue 93 find 70: a field tapped on the selection map and tapped again looks as it did before, like the fields never chosen. */
    @Test
    fun unselectedFieldLooksAsBeforeOnTheSelectionMap() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            openPlanTab(main).requireView().findViewById<View>(R.id.add_plan_fab).performClick()
            AppDriver.idle(5)
            val create = Robolectric.buildActivity(CreatePlannedWorkActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            AppDriver.idle(10)
            val selection = create.supportFragmentManager.fragments.single() as FieldSelectionFragment
            selection.requireView().findViewById<TabLayout>(R.id.iwp_field_selection_tabs).getTabAt(1)!!.select()
            AppDriver.idle(10)
            val fills = { MapRendererShadows.shown().filter { it.options is PolygonOptions }.associate { it.get("getPoints").toString() to it.get("getFillColor") } }
            val before = fills()
            assertEquals(2, before.size)
            val north80 = { MapRendererShadows.shown().first { it.options is PolygonOptions && it.get("getPoints").toString() == before.keys.first() } }
            north80().tap()
            AppDriver.idle(5)
            north80().tap()
            AppDriver.idle(5)
            assertEquals(before, fills())
        } finally {
            server.stop()
        }
    }

    /** Job 43: Next syncs the field's guidance lines; the plan's guidance screen draws them, select all chooses them and Save brings them to the plan. */
    @Test
    fun plansWithTheFieldsGuidanceLines() {
        val server = StubServer.start(8089)
        try {
            server.add("guidanceLines", """{"@type": "ABCurve", "_in": "organizations/4821/fields/f2", "id": "gl3", "name": "Creek Bottom AB", "fieldUri": "organizations/4821/fields/f2",
                "archived": false, "sourceNode": "", "lastModifiedTime": "2024-04-02T12:00:00.000Z", "shapes": [{"@type": "MultiPoint", "points": [
                {"@type": "Point", "lat": 42.021, "lon": -93.639}, {"@type": "Point", "lat": 42.024, "lon": -93.639}]}]}""")
            val create = newTillagePlanOn(AppDriver.startWithOrg(), "North 80", "Creek Bottom")
            // The guidance button (Compose) runs fieldListSelector; with two fields it lists them, each with its lines.
            val tillage = create.supportFragmentManager.fragments.single() as TillageRateFragment
            tillage.fieldListSelector()
            AppDriver.idle(5)
            val fields = create.supportFragmentManager.fragments.single().requireView()
            assertEquals(listOf("North 80", "0 of 2 selected", "Creek Bottom", "0 of 1 selected"), AppDriver.texts(fields).filter { it.isNotBlank() }.drop(2))
            check(AppDriver.clickText(fields, "North 80"))
            AppDriver.idle(5)
            val guidance = create.supportFragmentManager.fragments.single() as GuidanceLinesFragment
            assertEquals("North 80", guidance.requireView().findViewById<TextView>(R.id.field_name_text).text.toString())
            assertEquals(2, MapRendererShadows.shown().count { it.options is PolylineOptions })
            // Select all shows when the screen opens; tapped, it chooses every line and hides.
            val selectAll = guidance.requireView().findViewById<View>(R.id.select_all_guidance_line)
            assertTrue(selectAll.width > 0)
            check(AppDriver.clickText(guidance.requireView(), "Select all"))
            assertFalse(selectAll.isShown)
            // Back on the field list, the second field's guidance screen shows Select all again.
            check(AppDriver.clickText(guidance.requireView(), "Back"))
            AppDriver.idle(5)
            check(AppDriver.clickText(create.supportFragmentManager.fragments.single().requireView(), "Creek Bottom"))
            AppDriver.idle(5)
            // The phone's Back goes back to the field list too (this tillage plan has no product step to return to).
            create.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            create.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            AppDriver.waitFor("the field list after the phone's Back") { create.supportFragmentManager.findFragmentById(R.id.bottom_sheet_fragment_container) !is GuidanceLinesFragment }
            check(AppDriver.clickText(create.supportFragmentManager.fragments.single().requireView(), "Creek Bottom"))
            AppDriver.idle(5)
            val second = (create.supportFragmentManager.fragments.single() as GuidanceLinesFragment).requireView()
            assertTrue(second.findViewById<View>(R.id.select_all_guidance_line).width > 0)
            check(AppDriver.clickText(second, "Select all"))
            // The lines screen's Save goes back to the field list, and the field list's Save to the plan, whose Save sends it.
            check(AppDriver.clickText(second, "Save"))
            AppDriver.idle(5)
            check(AppDriver.clickText(create.supportFragmentManager.fragments.single().requireView(), "Save"))
            AppDriver.idle(5)
            assertTrue(create.supportFragmentManager.fragments.single() === tillage && !create.isFinishing)
            tillage.saveAction()
            AppDriver.idle(10)
            val created = server.stored("organizations/4821/workPlans").filter { it.path("id").asText() != "wp1" }
            assertEquals(listOf(listOf("gl1", "gl2"), listOf("gl3")), created.map { plan -> plan.path("guidanceUris").map { it.asText().substringAfterLast('/') } })
        } finally {
            server.stop()
        }
    }

    /** Job 43: a field's depth row offers its prescription link once a depth is typed; the link lists the field's prescriptions, and the picked one goes with the plan. */
    @Test
    fun plansWithAPrescription() {
        val server = StubServer.start(8089)
        try {
            server.add("files", """{"@type": "File", "_in": "organizations/4821", "id": "rx1", "name": "North 80 Rx", "type": "PRESCRIPTION",
                "archived": false, "delayProcessing": false, "new": false, "shared": false, "transferPending": false, "createdTime": "2026-04-01T12:00:00.000Z"}""")
            val create = newTillagePlanOn(AppDriver.startWithOrg(), "North 80", "Creek Bottom")
            // "Set individual fields" (Compose) runs confirmHandler: a depth row for each field.
            val tillage = create.supportFragmentManager.fragments.single() as TillageRateFragment
            tillage.confirmHandler()
            AppDriver.idle(5)
            val rows = create.supportFragmentManager.fragments.single().requireView().findViewById<RecyclerView>(R.id.field_rate_recyclerview)
            val north = { (0 until rows.childCount).map { rows.getChildAt(it) }.single { AppDriver.texts(it).contains("North 80") } }
            assertTrue(AppDriver.texts(north()).contains("No prescriptions found"))
            north().findViewById<EnterRateAndUnitView>(R.id.rate_and_unit_view).enterRateEditText.setText("4")
            AppDriver.idle(2)
            check(AppDriver.clickText(north(), "Assign prescription"))
            AppDriver.idle(5)
            // The prescription's image (a 1x1 PNG) is drawn over its extent once it has loaded.
            val png = File.createTempFile("rx1", ".png").apply { writeBytes(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==")) }
            (create.supportFragmentManager.fragments.single() as PlannedWorkPrescriptionMapFragment).loadOverlay(png.path, Extent(Point(42.03, -93.64), Point(42.02, -93.63)), null)
            AppDriver.waitFor("the prescription image on the map", 20_000) { MapRendererShadows.shown().any { it.options is GroundOverlayOptions } }
            check(AppDriver.clickText((create.supportFragmentManager.fragments.single() as PlannedWorkPrescriptionMapFragment).requireView(), "North 80 Rx"))
            AppDriver.idle(5)
            tillage.saveAction()
            AppDriver.idle(10)
            val created = server.stored("organizations/4821/workPlans").single { it.path("id").asText() != "wp1" && it.at("/location/fieldUri").asText().endsWith("fields/f1") }
            assertTrue(created.toString(), created.at("/operations/0/operationInputs/0/operationPrescription/prescriptionUse/fileUri").asText().endsWith("files/rx1"))
        } finally {
            server.stop()
        }
    }

    companion object {
        /** Taps the Plan tab's add button, ticks each of [fields] and taps Next; returns the plan activity on its tillage screen. */
        fun newTillagePlanOn(main: MainActivity, vararg fields: String): CreatePlannedWorkActivity {
            openPlanTab(main).requireView().findViewById<View>(R.id.add_plan_fab).performClick()
            AppDriver.idle(5)
            val create = Robolectric.buildActivity(CreatePlannedWorkActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            AppDriver.idle(10)
            val selection = create.supportFragmentManager.fragments.single() as FieldSelectionFragment
            val rows = selection.childFragmentManager.fragments.filterIsInstance<SelectableFieldListFragment>().single()
                .requireView().findViewById<RecyclerView>(R.id.generic_recycler_view)
            for (field in fields) {
                (0 until rows.childCount).map { rows.getChildAt(it) }.single { AppDriver.texts(it).contains(field) }
                    .findViewById<View>(R.id.field_checkbox).performClick()
                AppDriver.idle(2)
            }
            selection.requireView().findViewById<View>(R.id.planned_work_next_button).performClick()
            AppDriver.idle(5)
            return create
        }

        /** Chooses Application and a new plan on North 80, adds Glyphosate 41% (p1) and opens its field rates; returns the plan activity. */
        fun glyphosateRatesOnNorth80(main: MainActivity): CreatePlannedWorkActivity {
            chooseWorkType(main)
            val create = newTillagePlanOn(main, "North 80")
            // The application screen is Compose: its add-product button and a product's rate item run entityAddHandler.
            (create.supportFragmentManager.fragments.single() as AutoPathFragment).entityAddHandler(null, ChemicalProductDraft.ProductType.CHEMICAL_OR_LORNETRO)
            AppDriver.idle(5)
            check(AppDriver.clickText((create.supportFragmentManager.fragments.single() as ProductSelectionFragment).requireView(), "Glyphosate 41%"))
            AppDriver.idle(5)
            (create.supportFragmentManager.fragments.single() as AutoPathFragment).entityAddHandler("p1", ChemicalProductDraft.ProductType.CHEMICAL_OR_LORNETRO)
            AppDriver.idle(5)
            return create
        }

        /** A tillage plan of this season on [field] (Creek Bottom), for Tractor 1, [sequence] in the priority order. */
        fun tillagePlan(field: String = "f2", sequence: Int = 1) = """{"@type": "WorkPlan", "_in": "organizations/4821", "year": ${Calendar.getInstance().get(Calendar.YEAR)},
            "workStatus": "PLANNED", "workType": {"@type": "DefinedType", "instanceDomainId": "dtiTillage"}, "sequenceNumber": $sequence,
            "location": {"@type": "WorkLocation", "fieldUri": "organizations/4821/fields/$field"},
            "workPlanAssignments": [{"@type": "WorkPlanAssignment", "machineUri": "machines/7001"}]}"""

        /** Turns on the Plan tab's work type selector (a hidden setting) and picks this season's [workType]. */
        fun chooseWorkType(main: MainActivity, workType: String = "Application") {
            AppSettings.getPreferences().edit().putBoolean(FeatureFlag.SHOW_STARTED_COMPLETED_FEATURE.value, true).commit()
            val plan = openPlanTab(main)
            plan.requireView().findViewById<View>(R.id.plan_tab_season_selector).performClick()
            AppDriver.idle(5)
            val root = plan.childFragmentManager.fragments.filterIsInstance<SeasonProgressSelectorFragment>().single().dialog!!.window!!.decorView
            repeat(2) {
                AppDriver.layOut(root)
                AppDriver.idle(2)
            }
            val rows = root.findViewById<RecyclerView>(R.id.season_progress_recyclerview)
            val year = (0 until rows.childCount).first { AppDriver.texts(rows.getChildAt(it)).contains(Calendar.getInstance().get(Calendar.YEAR).toString()) }
            rows.getChildAt(year + listOf("Tillage", "Seeding", "Application").indexOf(workType) + 1).findViewById<View>(R.id.content).performClick()
            AppDriver.idle(5)
        }

        /** Ticks the Plan tab's first planned work row. */
        fun tickFirstPlan(plan: PlanTabFragment2) =
            plan.requireView().findViewById<RecyclerView>(R.id.generic_recycler_view).getChildAt(0)
                .findViewById<View>(R.id.generic_item_checkbox_left).performClick()

        /** Adds a tillage plan, starts the app, ticks the plan on the Plan tab and taps Complete; returns the tab and its dialog. */
        fun markCompleteOnAPlan(server: StubServer): Pair<PlanTabFragment2, AlertDialog> {
            server.add("workPlans", tillagePlan())
            val main = AppDriver.startWithOrg()
            val plan = openPlanTab(main)
            tickFirstPlan(plan)
            check(AppDriver.clickText(main.window.decorView, "Complete"))
            AppDriver.idle(5)
            return plan to plan.childFragmentManager.fragments.filterIsInstance<ConfirmationDialogFragment>().last().dialog as AlertDialog
        }

        /** Taps the Plan tab; returns its fragment. */
        /** Taps the first plan card's Edit (in its expanded row) and returns the edit screen's intent. */
        fun editFirstPlan(main: MainActivity): Intent {
            chooseWorkType(main)
            val card = openPlanTab(main).requireView().findViewById<RecyclerView>(R.id.generic_recycler_view).getChildAt(0)
            card.findViewById<View>(R.id.generic_item_chevron).performClick()
            AppDriver.idle(2)
            check(AppDriver.clickText(card, "Edit"))
            AppDriver.idle(5)
            // The location permission request (distances to fields) starts before it.
            return generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == CreatePlannedWorkActivity::class.java.name }
        }

        fun openPlanTab(main: MainActivity): PlanTabFragment2 {
            main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = DashboardTab.PLAN.ordinal
            AppDriver.idle(5)
            return main.dashboardFragment!!.pagerAdapter.fragments[DashboardTab.PLAN.ordinal] as PlanTabFragment2
        }
    }
}
