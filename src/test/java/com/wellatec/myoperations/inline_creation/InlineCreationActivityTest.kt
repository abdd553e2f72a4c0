/*
 * Creates a chemical, a variety and a tank mix through InlineCreationActivity, each started from
 * the product step of a new plan on North 80. Each test then checks the body the stub server
 * stored, the local database row holding the server's id, and the flow's RESULT_OK. productStep
 * opens the step, and follow or a direct build turns the recorded intent into the flow activity.
 * next and tap act on whichever fragment the flow's navigation host currently shows. The final
 * checks wait with waitFor because the server post and the local store complete after the last
 * click.
 */
package com.wellatec.myoperations.inline_creation

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.dalderix.DaldeRixFragment
import app.lifecycle.observer.WorkPlanFragment
import com.wellatec.myoperations.plan.CreatePlannedWorkActivity
import ui.click.VarietyListFragment
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import lornetro.list.LorneTroListFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import android.view.ViewGroup
import app.viewmodel.mapping.ChemicalProductDraft
import com.google.android.material.tabs.TabLayout
import com.wellatec.myoperations.plan.PlanTabTest

/** Jobs 46-48: a product, tank mix or variety is created step by step, on the server and in the app. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class InlineCreationActivityTest {
    /** From an application plan's product step: the new chemical is listed there and picked for the plan. */
    @Test
    fun addChemicalCreatesIt() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            // With no type argument the default work type is used; the variety test passes
            // "Seeding" instead.
            PlanTabTest.chooseWorkType(main)
            val create = PlanTabTest.newTillagePlanOn(main, "North 80")
            val products = productStep(create, ChemicalProductDraft.ProductType.CHEMICAL_OR_LORNETRO)
            // single() requires exactly one DaldeRixFragment anywhere under the step, searched
            // through all its nested child fragments.
            val flow = follow(create) { all(products).filterIsInstance<DaldeRixFragment>().single().requireView().findViewById<View>(R.id.add_button).performClick() }
            next(flow, name = "Atrazine 4L")
            // Each option is picked on a step of its own, in this order, with one next per step.
            listOf("Herbicide", "Generic", "Liquid").forEach { next(flow, pick = it) }
            // A last next with neither a name nor a pick just presses the bottom button of the
            // final step.
            next(flow)
            // Waits for both the stored row and RESULT_OK, since either one may arrive later than
            // the other.
            AppDriver.waitFor("Atrazine 4L created at the server and stored") { rows(main, "SELECT serverId FROM ChemicalEntity WHERE name = ?", "Atrazine 4L").isNotEmpty() && shadowOf(flow).resultCode == Activity.RESULT_OK }
            // single() fails if no body with this name was posted, or if more than one was.
            val posted = server.stored("organizations/4821/chemicals").single { it.path("name").asText() == "Atrazine 4L" }
            // The labels picked in the flow are stored as "HERBICIDE", "Generic" and "LIQUID".
            assertEquals("HERBICIDE Generic LIQUID", posted.run { "${path("type").asText()} ${path("companyName").asText()} ${path("materialClassification").asText()}" })
            // The local row's serverId must equal the id the server gave to the posted body.
            assertEquals(listOf(posted.path("id").asText()), rows(main, "SELECT serverId FROM ChemicalEntity WHERE name = ?", "Atrazine 4L"))
            assertEquals(Activity.RESULT_OK, shadowOf(flow).resultCode)
            // Robolectric does not deliver activity results itself. The flow's result is handed to
            // the plan screen by hand before the new chemical can be listed there.
            shadowOf(create).receiveResult(flow.intent, shadowOf(flow).resultCode, shadowOf(flow).resultIntent)
            check(AppDriver.clickText(products.requireView(), "Atrazine 4L"))
            AppDriver.idle(5)
            // The chemical clicked in the step becomes the plan's only selected product.
            assertEquals(listOf("Atrazine 4L"), create.viewModel.selectedProducts.value!!.map { it.description })
        } finally {
            server.stop()
        }
    }

    /** From a seeding plan's variety step: the new variety comes back to the plan, picked. */
    @Test
    fun addVarietyCreatesIt() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            PlanTabTest.chooseWorkType(main, "Seeding")
            val create = PlanTabTest.newTillagePlanOn(main, "North 80")
            val varieties = productStep(create, ChemicalProductDraft.ProductType.VARIETY)
            val flow = follow(create) { all(varieties).filterIsInstance<VarietyListFragment>().single().requireView().findViewById<View>(R.id.add_button).performClick() }
            next(flow, name = "DKC 62-08")
            // "Corn wet" is posted as cropName CORN_WET.
            listOf("Corn wet", "Generic").forEach { next(flow, pick = it) }
            next(flow)
            AppDriver.waitFor("DKC 62-08 created at the server and stored") { rows(main, "SELECT serverId FROM VarietyEntity WHERE name = ?", "DKC 62-08").isNotEmpty() && shadowOf(flow).resultCode == Activity.RESULT_OK }
            val posted = server.stored("organizations/4821/varieties").single { it.path("name").asText() == "DKC 62-08" }
            assertEquals("CORN_WET", posted.path("cropName").asText())
            assertEquals(listOf(posted.path("id").asText()), rows(main, "SELECT serverId FROM VarietyEntity WHERE name = ?", "DKC 62-08"))
            assertEquals(Activity.RESULT_OK, shadowOf(flow).resultCode)
            // After the result the variety is selected without a click, unlike the chemical.
            shadowOf(create).receiveResult(flow.intent, shadowOf(flow).resultCode, shadowOf(flow).resultIntent)
            AppDriver.idle(5)
            assertEquals(listOf("DKC 62-08"), create.viewModel.selectedVarieties.value!!.map { it.description })
        } finally {
            server.stop()
        }
    }

    /** The tank-mix picker of a plan's product step (the only tank-mix list with an add): add, then name, carrier, rate, chemical, crop. */
    @Test
    fun planProductStepAddCreatesATankMix() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            // The hidden settings' toggle that gives the Plan tab its season and work type selector.
            PlanTabTest.chooseWorkType(main)
            val create = PlanTabTest.newTillagePlanOn(main, "North 80")
            val products = productStep(create, ChemicalProductDraft.ProductType.CHEMICAL_OR_LORNETRO)
            // Depth-first search for the first TabLayout in the view tree; returns null when there
            // is none.
            fun tabs(v: View): TabLayout? = v as? TabLayout ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { tabs(g.getChildAt(it)) } }
            // The second tab must show the single LorneTroListFragment whose add button is used
            // below.
            tabs(products.requireView())!!.getTabAt(1)!!.select()
            AppDriver.idle(5)
            all(products).filterIsInstance<LorneTroListFragment>().single().requireView().findViewById<View>(R.id.add_button).performClick()
            AppDriver.idle(5)
            // Built directly rather than through follow, because the add click has already been
            // made on the switched tab.
            val flow = Robolectric.buildActivity(InlineCreationActivity::class.java, shadowOf(create).nextStartedActivity).setup().get()
            AppDriver.idle(5)
            screen(flow).findViewById<EditText>(R.id.search_input).setText("Burndown 2")
            tap(flow, R.id.carrier_value)
            // Picks the carrier in the list that carrier_value opens; check fails if "UAN 32%" is
            // not offered there.
            check(AppDriver.clickText(screen(flow), "UAN 32%"))
            AppDriver.idle(5)
            screen(flow).findViewById<EditText>(R.id.solution_rate).setText("15")
            tap(flow, R.id.add_chemical_button)
            // add_chemical_button opens a picking step that next confirms, and add_crop_button
            // below does the same for crops.
            next(flow, pick = "Glyphosate 41%")
            tap(flow, R.id.add_crop_button)
            next(flow, pick = "Corn wet")
            next(flow)
            AppDriver.waitFor("Burndown 2 created at the server and stored") { rows(main, "SELECT serverId FROM LorneTroEntity WHERE name = ?", "Burndown 2").isNotEmpty() && shadowOf(flow).resultCode == Activity.RESULT_OK }
            val posted = server.stored("organizations/4821/tankMixes").single { it.path("name").asText() == "Burndown 2" }
            // The stub's "Glyphosate 41%" and "UAN 32%" must come back as component p1 and carrier
            // p2. targetCrops is printed as JSON, which gives ["CORN_WET"].
            assertEquals("p2 p1 [\"CORN_WET\"]", posted.run { "${at("/carrier/chemical/id").asText()} ${at("/components/0/chemical/id").asText()} ${path("targetCrops")}" })
            assertEquals(listOf(posted.path("id").asText()), rows(main, "SELECT serverId FROM LorneTroEntity WHERE name = ?", "Burndown 2"))
            assertEquals(Activity.RESULT_OK, shadowOf(flow).resultCode)
        } finally {
            server.stop()
        }
    }

    /** The plan screen's add-product button (Compose: entityAddHandler with no id) opens its product or variety step. */
    private fun productStep(create: CreatePlannedWorkActivity, type: ChemicalProductDraft.ProductType): Fragment {
        (create.supportFragmentManager.fragments.single() as WorkPlanFragment).entityAddHandler(null, type)
        AppDriver.idle(5)
        // The opened step is taken to be the last fragment added to the activity's manager.
        return create.supportFragmentManager.fragments.last()
    }

    /**
     * Flattens the whole child fragment tree depth-first, each parent before its children, leaving
     * [f] itself out.
     */
    private fun all(f: Fragment): List<Fragment> = f.childFragmentManager.fragments.flatMap { listOf(it) + all(it) }

    /** Does [start] on [main]; returns the creation flow it starts. */
    private fun follow(main: Activity, start: () -> Unit): Activity {
        start()
        AppDriver.idle(5)
        val intent: Intent = shadowOf(main).nextStartedActivity
        // The started flow is never created by Robolectric itself, so it is built from the
        // recorded intent, set up and idled.
        return Robolectric.buildActivity(InlineCreationActivity::class.java, intent).setup().get().also { AppDriver.idle(5) }
    }

    /** The view of the flow's current step. */
    private fun screen(flow: Activity): View =
        ((flow as InlineCreationActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!.requireView()

    private fun tap(flow: Activity, id: Int) {
        // Idles after the click so that the step the click opens is shown before screen is read
        // again.
        screen(flow).findViewById<View>(id).performClick()
        AppDriver.idle(5)
    }

    /** On the current step: types [name] or taps the row [pick], then taps the step's bottom button once it is enabled. */
    private fun next(flow: Activity, name: String? = null, pick: String? = null) {
        // The view is read once, so the name, the pick and the button all belong to the same step.
        val screen = screen(flow)
        name?.let { screen.findViewById<EditText>(R.id.product_name).setText(it) }
        // On failure the message lists every text on the step.
        pick?.let { check(AppDriver.clickText(screen, it)) { "no $it in ${AppDriver.texts(screen)}" } }
        AppDriver.idle(3)
        val button = screen.findViewById<View>(R.id.apply_button)
        // Fails early with the step's texts when the button is still disabled, instead of clicking
        // a disabled view.
        check(button.isEnabled) { "bottom button off: ${AppDriver.texts(screen)}" }
        button.performClick()
        AppDriver.idle(5)
    }

    private fun rows(main: Activity, sql: String, arg: String) =
        (main.application as MyOperationApplication).database.query(sql, arrayOf(arg)).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
}
