package com.wellatec.myoperations.inline_creation

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import app.setup.tab.SetupTabDriver
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.MainActivity
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/** Jobs 46 and 48: Setup > Products > add creates a chemical or a variety, step by step, on the server and in the app. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class InlineCreationActivityTest {
    @Test
    fun addChemicalCreatesIt() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            val flow = openAdd(main, "Chemicals", R.id.setup_tab_chemical_products_list_add)
            step(flow, "Atrazine 4L")
            listOf("Herbicide", "Generic", "Liquid", "Add").forEach { step(flow, it) }
            AppDriver.idle(45)
            val posted = server.stored("organizations/4821/chemicals").single { it.path("name").asText() == "Atrazine 4L" }
            assertEquals("HERBICIDE Generic LIQUID", posted.run { "${path("type").asText()} ${path("companyName").asText()} ${path("materialClassification").asText()}" })
            assertEquals(listOf(posted.path("id").asText()), rows(main, "SELECT serverId FROM ChemicalEntity WHERE name = ?", "Atrazine 4L"))
            assertEquals(Activity.RESULT_OK, shadowOf(flow).resultCode)
        } finally {
            server.stop()
        }
    }

    @Test
    fun addVarietyCreatesIt() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            val flow = openAdd(main, "Varieties", R.id.setup_tab_variety_products_list_add)
            step(flow, "DKC 62-08")
            listOf("Corn wet", "Generic", "Add").forEach { step(flow, it) }
            AppDriver.idle(45)
            val posted = server.stored("organizations/4821/varieties").single { it.path("name").asText() == "DKC 62-08" }
            assertEquals("CORN_WET", posted.path("cropName").asText())
            assertEquals(listOf(posted.path("id").asText()), rows(main, "SELECT serverId FROM VarietyEntity WHERE name = ?", "DKC 62-08"))
            assertEquals(Activity.RESULT_OK, shadowOf(flow).resultCode)
        } finally {
            server.stop()
        }
    }

    /** Setup > Products > [tab] > add; returns the creation flow it starts. */
    private fun openAdd(main: MainActivity, tab: String, add: Int): Activity {
        val setup = SetupTabDriver.open(main)
        SetupTabDriver.click(setup, "Products")
        SetupTabDriver.tab(setup, tab)
        setup.requireView().findViewById<View>(add).performClick()
        AppDriver.idle(5)
        return Robolectric.buildActivity(InlineCreationActivity::class.java, shadowOf(main).nextStartedActivity).setup().get().also { AppDriver.idle(5) }
    }

    /** On the flow's current screen: types [input] into the name field, or taps the row [input]; then taps the enabled bottom button. */
    private fun step(flow: Activity, input: String) {
        val nav = (flow as InlineCreationActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val screen = nav.childFragmentManager.primaryNavigationFragment!!.requireView()
        val name = screen.findViewById<EditText?>(R.id.product_name)
        if (name != null && input != "Add") name.setText(input) else if (input != "Add") check(AppDriver.clickText(screen, input)) { "no $input in ${AppDriver.texts(screen)}" }
        AppDriver.idle(3)
        val button = screen.findViewById<View>(R.id.apply_button)
        check(button.isEnabled) { "button off after $input: ${AppDriver.texts(screen)}" }
        button.performClick()
        AppDriver.idle(5)
    }

    private fun rows(main: MainActivity, sql: String, arg: String) =
        (main.application as MyOperationApplication).database.query(sql, arrayOf(arg)).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
}
