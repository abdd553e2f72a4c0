package app.clientsandfarms

import android.widget.TextView
import app.setup.tab.SetupTabDriver
import com.wellatec.myoperations.AppDriver
import com.google.android.material.textfield.TextInputLayout
import com.wellatec.myoperations.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/** Job 49: Setup > Land > Clients and farms lists the org's land; a farm's rename reaches the server and its title; a client opens its details, editable by a user who may edit clients, and is archived and made available again. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ClientsAndFarmsFragmentTest {
    @Test
    fun landListsClientsFarmsAndFieldsAndOpensTheClient() {
        val server = StubServer.start(8089)
        try {
            val setup = SetupTabDriver.open(AppDriver.startWithOrg())
            SetupTabDriver.click(setup, "Land")
            SetupTabDriver.waitFor(setup, "Lindqvist Family", "Home Farm", "North 80").let { assertTrue(it.toString(), it.containsAll(listOf("Lindqvist Family", "Home Farm", "North 80"))) }
            SetupTabDriver.click(setup, "Home Farm")
            val farm = SetupTabDriver.all(setup.requireView(), TextInputLayout::class.java).single { it.id == R.id.farm_details_farm_name }
            farm.editText!!.setText("Home Farm East")
            SetupTabDriver.click(setup, "Save")
            AppDriver.waitFor("the farm saved at the server and its new name shown") {
                server.stored("organizations/4821/farms").single().path("name").asText() == "Home Farm East" &&
                    farm.rootView.findViewById<TextView>(R.id.farm_details_farm_name_title).text.toString() == "Home Farm East"
            }
            assertEquals("Home Farm East", farm.rootView.findViewById<TextView>(R.id.farm_details_farm_name_title).text.toString())
            assertEquals("Home Farm East", server.stored("organizations/4821/farms").single().path("name").asText())
            farm.rootView.findViewById<TextView>(R.id.farm_details_back).performClick(); AppDriver.idle(5)
            SetupTabDriver.click(setup, "Lindqvist Family")
            SetupTabDriver.waitFor(setup, "1 farms", "2 fields").let { assertTrue(it.toString(), it.containsAll(listOf("1 farms", "2 fields"))) }
            // The user may edit clients and fields (EDIT_CFF, EDIT_FIELDS): the client shows its name field and Archive.
            SetupTabDriver.waitFor(setup, "Archive")
            assertTrue(SetupTabDriver.all(setup.requireView(), TextInputLayout::class.java).any { it.id == R.id.client_details_client_name })
            // Archive, then Make available: the server's client follows each, and the message counts the client, its farm and fields.
            // From here a frame comes only as a check lets time pass. Robolectric's Choreographer otherwise moves the clock 15 ms
            // per frame it schedules and runs it at once: the save's spinner (on the hidden Save button, 5.4 s a cycle) then ran
            // 10.8 s inside the tap, and a message that came meanwhile had its 2.75 s and went before the first check.
            ShadowChoreographer.setPaused(true)
            SetupTabDriver.click(setup, "Archive")
            SetupTabDriver.waitFor(setup, "4 item(s) archived.", "Make available")
            assertTrue(server.stored("organizations/4821/clients").single().path("archived").asBoolean())
            SetupTabDriver.click(setup, "Make available")
            SetupTabDriver.waitFor(setup, "1 item(s) made available.", "Archive")
            assertEquals(false, server.stored("organizations/4821/clients").single().path("archived").asBoolean())
        } finally {
            server.stop()
        }
    }

    /** A farm name typed but not saved stays in its field when the user picks another client for the farm. */
    @Test
    fun typedFarmNameStaysWhenAnotherClientIsPicked() {
        val server = StubServer.start(8089)
        try {
            server.add("clients", """{"@type": "Client", "_in": "organizations/4821", "id": "c2", "name": "Okafor Brothers", "archived": false}""")
            val setup = SetupTabDriver.open(AppDriver.startWithOrg())
            SetupTabDriver.click(setup, "Land")
            SetupTabDriver.click(setup, "Home Farm")
            SetupTabDriver.waitFor(setup, "Lindqvist Family")
            val farm = SetupTabDriver.all(setup.requireView(), TextInputLayout::class.java).single { it.id == R.id.farm_details_farm_name }
            farm.editText!!.setText("Home Farm East")
            SetupTabDriver.click(setup, "Lindqvist Family")
            val picker = AppDriver.layOut(ShadowDialog.getLatestDialog().window!!.decorView)
            AppDriver.waitFor("Okafor Brothers in the client picker") { AppDriver.layOut(picker); AppDriver.clickText(picker, "Okafor Brothers") }
            check(AppDriver.clickText(picker, "Save"))
            SetupTabDriver.waitFor(setup, "Okafor Brothers")
            assertEquals("Home Farm East", farm.editText!!.text.toString())
        } finally {
            server.stop()
        }
    }
}
