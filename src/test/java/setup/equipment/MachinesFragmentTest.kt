/*
 * Three tests of Setup > Equipment: the machine list and a machine's details; a machine's Pairings
 * and their lifecycle observer count after returning from a display's details; and implements,
 * devices, filter chips and a terminal's details. Each test starts the server and the app, opens
 * the Setup tab through SetupTabDriver and clicks Equipment. SetupTabDriver.waitFor returns the
 * shown texts that the assertions then read. The third test first adds one machine, one terminal
 * and one display record under organizations/4821, so that they come back in the lists.
 */
package setup.equipment

import android.view.View
import androidx.lifecycle.LifecycleRegistry
import app.sync.constants.PairingsFragment
import app.setup.tab.SetupTabDriver
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import setuptab.equipment.details.EquipmentDetailsDialogFragment
import stubserver.StubServer

/** Job 51: Setup > Equipment lists the org's machines, implements and devices; each opens its details and pairings. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MachinesFragmentTest {
    @Test
    fun machinesListOpensTheMachineDetails() {
        val server = StubServer.start(8089)
        try {
            val setup = SetupTabDriver.open(AppDriver.startWithOrg())
            SetupTabDriver.click(setup, "Equipment")
            val list = SetupTabDriver.waitFor(setup, "Combine 1", "Tractor 1")
            // The list must name both machines and must not show the message for a user who cannot
            // view machines.
            assertTrue(list.toString(), list.containsAll(listOf("Combine 1", "Tractor 1")) && "You cannot view Machines" !in list)
            SetupTabDriver.click(setup, "Combine 1")
            // The details name the machine as its list does (its name, not its lowercased category "combine").
            SetupTabDriver.waitFor(setup, "Equipment details", "1CB0S780EFGH06789", "Combine 1").let { assertTrue(it.toString(), "combine" !in it) }
        } finally {
            server.stop()
        }
    }

    /** A machine with a display (Tractor 1): its details open and its Pairings list the display by model and serial number. */
    @Test
    fun machineDetailsPairingsListItsDisplay() {
        val server = StubServer.start(8089)
        try {
            val setup = SetupTabDriver.open(AppDriver.startWithOrg())
            SetupTabDriver.click(setup, "Equipment")
            SetupTabDriver.waitFor(setup, "Tractor 1")
            SetupTabDriver.click(setup, "Tractor 1")
            SetupTabDriver.tab(setup, "Pairings")
            SetupTabDriver.waitFor(setup, "4640 Universal Display", "PCG4D0123456").let { assertTrue(it.toString(), it.containsAll(listOf("Equipment details", "4640 Universal Display", "PCG4D0123456"))) }
            // Issue 95 find 95: the display's details, then back: the machine's Pairings come back with their list observed once, for the new view only.
            val pairings = SetupTabDriver.fragments(setup).filterIsInstance<PairingsFragment>().single()
            // The observer count is read while the Pairings view is shown, before leaving it for
            // the display's details.
            val observers = (pairings.lifecycle as LifecycleRegistry).observerCount
            SetupTabDriver.click(setup, "PCG4D0123456")
            // The details dialog's own back button returns to the machine's Pairings.
            SetupTabDriver.fragments(setup).filterIsInstance<EquipmentDetailsDialogFragment>().single().requireView().findViewById<View>(R.id.setup_tab_equipment_details_dialog_back).performClick()
            // The wait requires the Pairings view to be shown again and to list the display's
            // serial number, so the count below is read only after the view is back.
            AppDriver.waitFor("the machine's Pairings again") { pairings.view?.isShown == true && "PCG4D0123456" in AppDriver.texts(pairings.requireView()) }
            // An equal count means returning added no lifecycle observer beyond those present
            // before the display's details opened.
            assertEquals(observers, (pairings.lifecycle as LifecycleRegistry).observerCount)
        } finally {
            server.stop()
        }
    }

    /** An implement (a machine whose apex category is Implement) and the org's display and terminal; the terminal's details name the machine it is paired with. */
    @Test
    fun implementsAndDevicesAreListedAndATerminalShowsItsMachine() {
        val server = StubServer.start(8089)
        try {
            // The planter's equipmentApexType category is Implement, which is what puts it in the
            // implements list rather than the machines list; it has no terminals and an empty
            // displays object.
            server.add("machines", """{"@type": "Machine", "_in": "organizations/4821", "id": "7101", "name": "Planter 24R", "vin": "1PL1775NT024R0001", "guid": "b6f1c2a0-0101-4c1e-9a51-000000007101", "telematicsState": "inactive", "capabilities": [], "icon": {"@type": "EquipmentIcon", "name": "planter", "iconStyle": {"@type": "IconStyle", "name": "default", "primaryColor": "#367C2B", "secondaryColor": "#000000"}}, "terminals": {"@type": "Terminals", "terminals": []}, "displays": {"@type": "Displays"}, "equipmentApexType": {"@type": "EquipmentApexType", "category": "Implement"}}""")
            // This text is a JSON fragment without braces, shared by the terminal and the display
            // and spliced into both records with $device.
            val device = """"deviceMake": {"@type": "DeviceMake", "id": "dm1", "name": "Wellatec"}, "firmwareVersion": {"@type": "Version", "number": "21.3.1"}"""
            // The terminal points at machine 7002 through associatedMachine; its details are
            // expected to name Combine 1.
            server.add("terminals", """{"@type": "Terminal", "_in": "organizations/4821", "id": "T7002", "serialNumber": "PCMTG7002", "type": "MTG", "hardwareType": "MTG 4G LTE", "registrationStatus": "REGISTERED", "managed": true, $device, "deviceType": {"@type": "DeviceType", "id": "dt1", "name": "Terminal"}, "deviceModel": {"@type": "DeviceModel", "id": "dmo1", "name": "MTG 4G LTE"}, "productPackages": [], "capabilities": [], "communicationModules": {"@type": "CommunicationModules", "communicationModules": []}, "associatedMachine": {"@type": "Machine", "id": "7002"}}""")
            // The display carries the same serial number and model that the Pairings test expects
            // for machine 7001.
            server.add("displays", """{"@type": "Display", "_in": "organizations/4821", "id": "D7001", "serialNumber": "PCG4D0123456", "type": "Gen4_Display", $device, "deviceType": {"@type": "DeviceType", "id": "dt2", "name": "Display"}, "deviceModel": {"@type": "DeviceModel", "id": "dmo2", "name": "4640 Universal Display"}, "monitors": {"@type": "Monitors", "monitors": []}, "machine": {"@type": "Machine", "id": "7001"}}""")
            val setup = SetupTabDriver.open(AppDriver.startWithOrg())
            SetupTabDriver.click(setup, "Equipment")
            SetupTabDriver.waitFor(setup, "Planter 24R", "4640 Universal Display").let { assertTrue(it.toString(), it.containsAll(listOf("Planter 24R", "4640 Universal Display"))) }
            // Job 57: each list's chip opens the filter sheet at its own tab (the machines' models and types, the implements' make, the devices' models).
            for ((chip, tab, value) in listOf(Triple(R.id.setup_tab_equipment_machines_model_filter_chip, "Model", "Model"), Triple(R.id.setup_tab_equipment_machines_type_filter_chip, "Type", "Type"),
                    Triple(R.id.setup_tab_equipment_implement_make_filter_chip, "Make", "Make"), Triple(R.id.setup_tab_equipment_devices_list_model_chip, "Model", "dmo1"))) {
                // Each chip is found by id among all Chip views; single() fails if the id is
                // missing or appears more than once.
                SetupTabDriver.all(setup.requireView(), Chip::class.java).single { it.id == chip }.performClick(); AppDriver.idle(10)
                // The latest dialog is taken as the filter sheet the chip just opened.
                val sheet = ShadowDialog.getLatestDialog().window!!.decorView
                val tabs = SetupTabDriver.all(sheet, TabLayout::class.java).single()
                // The selected tab must be the chip's own tab, and the sheet must show the
                // expected value; for the devices chip that value is the model id dmo1.
                assertTrue(AppDriver.texts(sheet).toString(), tabs.getTabAt(tabs.selectedTabPosition)!!.text == tab && value in AppDriver.texts(sheet))
                // The sheet is closed before the next chip, so each round reads the sheet its own
                // chip opened.
                sheet.findViewById<View>(R.id.filter_dialog_close).performClick(); AppDriver.idle(5)
            }
            SetupTabDriver.tab(setup, "Devices")
            SetupTabDriver.click(setup, "PCMTG7002")
            // The terminal's details must appear and name the machine it is paired with.
            SetupTabDriver.waitFor(setup, "Terminal details", "Combine 1").let { assertTrue(it.toString(), it.containsAll(listOf("Terminal details", "Combine 1"))) }
        } finally {
            server.stop()
        }
    }
}
