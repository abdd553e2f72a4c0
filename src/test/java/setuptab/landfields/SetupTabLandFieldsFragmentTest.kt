package setuptab.landfields

import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.test.platform.app.InstrumentationRegistry
import app.setup.tab.SetupTabDriver
import com.google.android.material.textfield.TextInputLayout
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.MainActivity
import com.wellatec.myoperations.R
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.util.concurrent.TimeUnit

/** Job 50: Setup > Land > Fields opens a field's details (Cancel and Save only once edited; a rename reaches the server) and its boundaries; Add creates a field on a new client's new farm, which the next sync lists with its client and farm. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SetupTabLandFieldsFragmentTest {
    @Test
    fun aFieldOpensItsDetailsAndBoundaries() {
        val server = StubServer.start(8089)
        try {
            val setup = SetupTabDriver.open(AppDriver.startWithOrg())
            SetupTabDriver.click(setup, "Land")
            // The tab selected is published under its name.
            val land = SetupTabDriver.fragments(setup).filterIsInstance<app.tabs.SetupTabLandFragment>().single()
            var tabName: String? = null
            land.parentFragmentManager.setFragmentResultListener("SETUP_LAND_TAB_SELECTED", land) { _, result -> tabName = result.getString("TAB_NAME") }
            SetupTabDriver.tab(setup, "Fields")
            assertEquals("FIELDS", tabName)
            SetupTabDriver.click(setup, "North 80")
            SetupTabDriver.waitFor(setup, "Display name: North 80").let { assertTrue(it.toString(), it.contains("Display name: North 80")) }
            // nothing edited yet: no Cancel or Save, and Archive can be tapped
            AppDriver.texts(setup.requireView()).let { assertTrue(it.toString(), "Save" !in it && "Cancel" !in it) }
            assertTrue(setup.requireView().findViewById<android.view.View>(R.id.setup_tab_field_details_archive_button).isEnabled)
            // The farm and boundary pickers open on the field's farm (fa1) and its active boundary (b1).
            setup.requireView().findViewById<android.view.View>(R.id.field_details_farm_selection_button).performClick(); AppDriver.idle(5)
            dialogs(setup).filterIsInstance<SelectFarmFragment>().single().run { assertEquals("fa1", viewModel.farmFilterName); dismiss() }
            setup.requireView().findViewById<android.view.View>(R.id.field_details_active_boundary_selection_button).performClick(); AppDriver.idle(5)
            dialogs(setup).filterIsInstance<SetupTabSelectBoundaryFragment>().single().run { assertEquals("b1", viewModel.clientFilter); dismiss() }
            AppDriver.idle(5)
            SetupTabDriver.all(setup.requireView(), EditText::class.java).single { it.id == R.id.field_details_field_name_edittext }.setText("North 80 West")
            // A frame comes only as a check lets time pass, so the save's spinner does not run the clock past its message.
            ShadowChoreographer.setPaused(true)
            SetupTabDriver.click(setup, "Save")
            SetupTabDriver.waitFor(setup, "Display name: North 80 West").let { assertTrue(it.toString(), it.contains("Display name: North 80 West")) }
            SetupTabDriver.waitFor(setup, "Field saved.")
            assertEquals("North 80 West", server.stored("organizations/4821/fields").single { it.path("id").asText() == "f1" }.path("name").asText())
            SetupTabDriver.tab(setup, "Boundaries")
            SetupTabDriver.waitFor(setup, "Active").let { assertTrue(it.toString(), it.contains("Active")) }
            setup.requireView().findViewById<android.view.View>(R.id.setup_tab_field_details_archive_button).performClick()
            AppDriver.waitFor("the field's archive message") {
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
                AppDriver.texts(setup.requireView()).any { it.endsWith("item(s) archived.") }
            }
        } finally {
            server.stop()
        }
    }

    /**
     * The add sheet: each picker's Add stores a new client, then a farm of that client (the farm picker lists only the
     * chosen client's farms), and the picker shows and keeps it; name the field, Save: the org gets the field.
     */
    @Test
    fun addCreatesTheFieldOnTheChosenClientAndFarm() {
        val server = StubServer.start(8089)
        try {
            val setup = SetupTabDriver.open(AppDriver.startWithOrg())
            SetupTabDriver.click(setup, "Land")
            SetupTabDriver.waitFor(setup, "Lindqvist Family")
            SetupTabDriver.click(setup, "Add")
            fun top(): DialogFragment = dialogs(setup).last()
            val sheet = top() as SaveFragment
            for ((button, input, name) in listOf(Triple(R.id.add_field_client_selection_button, R.id.setup_tab_add_client_name, "Vasquez Ranch"),
                    Triple(R.id.add_field_farm_selection_button, R.id.setup_tab_add_farm_name, "Mesa Farm"))) {
                sheet.requireView().findViewById<android.view.View>(button).performClick(); AppDriver.idle(5)
                val picker = top().dialog!!.window!!.decorView
                assertTrue(AppDriver.texts(picker).toString(), "Home Farm" !in AppDriver.texts(picker))
                assertTrue(AppDriver.clickText(picker, "Add")); AppDriver.idle(5)
                top().requireView().findViewById<TextInputLayout>(input).editText!!.setText(name)
                assertTrue(AppDriver.clickText(top().dialog!!.window!!.decorView, "Save")); AppDriver.idle(20)
                assertTrue(AppDriver.texts(picker).toString(), name in AppDriver.texts(picker))
                assertTrue(AppDriver.clickText(picker, "Save")); AppDriver.idle(5)
            }
            sheet.requireView().findViewById<TextInputLayout>(R.id.add_field_edittext).editText!!.setText("South 40"); AppDriver.idle(5)
            sheet.requireView().findViewById<android.view.View>(R.id.add_field_save_button).let {
                assertTrue(with(sheet.viewModel) { "$clientId/$farmId/$fieldName ${AppDriver.texts(sheet.requireView())}" }, it.isEnabled); it.performClick()
            }
            AppDriver.idle(10)
            val added = server.stored("organizations/4821/fields").single { it.path("name").asText() == "South 40" }
            val ids = listOf("clients", "farms").map { c -> server.stored("organizations/4821/$c").single { it.path("name").asText() in setOf("Vasquez Ranch", "Mesa Farm") }.path("id").asText() }
            assertEquals(ids.joinToString(" "), added.path("clients").path("clients")[0].path("id").asText() + " " + added.path("farms").path("farms")[0].path("id").asText())
            // Back in the app five minutes later, the sync lists the field with its client and farm.
            val main = setup.requireActivity() as MainActivity
            main.lastRefreshTime = DateTime.now().minusMinutes(6)
            InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(main); callActivityOnResume(main) }
            SetupTabDriver.tab(setup, "Fields")
            SetupTabDriver.waitFor(setup, "South 40", "Vasquez Ranch  | Mesa Farm")
        } finally {
            server.stop()
        }
    }

    private fun dialogs(f: Fragment): List<DialogFragment> =
        f.childFragmentManager.fragments.flatMap { (if (it is DialogFragment) listOf(it) else emptyList()) + dialogs(it) }
}
