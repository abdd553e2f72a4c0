package setuptab.landfields

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.setup.tab.SetupTabDriver
import com.google.android.material.textfield.TextInputLayout
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** Job 50: Setup > Land > Fields opens a field's details and its boundaries; Add creates a field on a client's farm. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SetupTabLandFieldsFragmentTest {
    @Test
    fun aFieldOpensItsDetailsAndBoundaries() {
        val server = StubServer.start(8089)
        try {
            val setup = SetupTabDriver.open(AppDriver.startWithOrg())
            SetupTabDriver.click(setup, "Land")
            SetupTabDriver.tab(setup, "Fields")
            SetupTabDriver.click(setup, "North 80")
            SetupTabDriver.waitFor(setup, "Display name: North 80").let { assertTrue(it.toString(), it.contains("Display name: North 80")) }
            SetupTabDriver.tab(setup, "Boundaries")
            SetupTabDriver.waitFor(setup, "Active").let { assertTrue(it.toString(), it.contains("Active")) }
        } finally {
            server.stop()
        }
    }

    /** The add sheet: choose the client and its farm (each picker's Save), name the field, Save: the org gets the field. */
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
            for ((button, row) in listOf(R.id.add_field_client_selection_button to "Lindqvist Family", R.id.add_field_farm_selection_button to "Home Farm")) {
                sheet.requireView().findViewById<android.view.View>(button).performClick(); AppDriver.idle(5)
                val picker = top().dialog!!.window!!.decorView
                assertTrue(AppDriver.clickText(picker, row)); AppDriver.idle(2)
                assertTrue(AppDriver.clickText(picker, "Save")); AppDriver.idle(5)
            }
            sheet.requireView().findViewById<TextInputLayout>(R.id.add_field_edittext).editText!!.setText("South 40"); AppDriver.idle(5)
            sheet.requireView().findViewById<android.view.View>(R.id.add_field_save_button).let {
                assertTrue(with(sheet.viewModel) { "$clientId/$farmId/$fieldName ${AppDriver.texts(sheet.requireView())}" }, it.isEnabled); it.performClick()
            }
            AppDriver.idle(10)
            val added = server.stored("organizations/4821/fields").single { it.path("name").asText() == "South 40" }
            assertEquals("c1 fa1", added.path("clients").path("clients")[0].path("id").asText() + " " + added.path("farms").path("farms")[0].path("id").asText())
        } finally {
            server.stop()
        }
    }

    private fun dialogs(f: Fragment): List<DialogFragment> =
        f.childFragmentManager.fragments.flatMap { (if (it is DialogFragment) listOf(it) else emptyList()) + dialogs(it) }
}
