package app.chemicals

import android.view.View
import app.setup.tab.SetupTabDriver
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** Job 53: Setup > Products > Chemicals lists the org's chemicals; one opens its details. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ChemicalProductsFragmentTest {
    @Test
    fun chemicalsListOpensTheChemicalDetails() {
        val server = StubServer.start(8089)
        try {
            val setup = SetupTabDriver.open(AppDriver.startWithOrg())
            SetupTabDriver.click(setup, "Products")
            SetupTabDriver.tab(setup, "Chemicals")
            SetupTabDriver.click(setup, "Glyphosate 41%")
            SetupTabDriver.dialogTexts(setup).let { assertTrue(it.toString(), it.contains("Glyphosate 41%")) }
            // Issue 95 find 99: saved on the server, the chemical shows the result, then its sheet closes four seconds later.
            val sheet = SetupTabDriver.fragments(setup).filterIsInstance<ChemicalDetailFragment>().single()
            val save = sheet.requireView().findViewById<View>(R.id.setup_chemical_details_save)
            AppDriver.waitFor("the save button") { save.isEnabled }
            save.performClick()
            AppDriver.waitFor("the save's banner") { sheet.viewModel.bannerMessageLiveData.value != null }
            AppDriver.waitFor("the sheet to close", 20_000) { !sheet.isAdded && SetupTabDriver.dialogTexts(setup).isEmpty() }
        } finally {
            server.stop()
        }
    }

    /** Issue 91 find 48: a chemical sync without network, while the screen is busy, keeps the stored chemicals. */
    @Test
    fun syncWithoutNetworkKeepsTheStoredChemicals() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            val chemicals = main.viewModel.chemicalRepository
            val app = main.application as MyOperationApplication
            val orgId = app.getCurrentOrg()!!.id
            fun stored() = app.database.query("SELECT count(*) FROM ChemicalEntity WHERE orgId = ?", arrayOf(orgId)).use { it.moveToFirst(); it.getInt(0) }
            AppDriver.waitFor("the org load's chemical sync") { stored() == 2 && chemicals.jobs.all { it.isCompleted } }
            server.unreachable = true
            chemicals.sync(orgId)
            // The main thread is busy for a moment, as it is while the screen draws.
            Thread.sleep(1000)
            AppDriver.waitFor("the chemical sync to end") { chemicals.jobs.all { it.isCompleted } }
            assertEquals(2, stored())
        } finally {
            server.stop()
        }
    }

    /** Issue 93 find 54: a chemical saved while the server can't be reached stays stored, its upload kept for a retry. */
    @Test
    fun saveWithoutServerKeepsTheChemical() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            val setup = SetupTabDriver.open(main)
            SetupTabDriver.click(setup, "Products")
            SetupTabDriver.tab(setup, "Chemicals")
            SetupTabDriver.click(setup, "Glyphosate 41%")
            val sheet = SetupTabDriver.fragments(setup).filterIsInstance<ChemicalDetailFragment>().single()
            val save = sheet.requireView().findViewById<View>(R.id.setup_chemical_details_save)
            AppDriver.waitFor("the save button") { save.isEnabled }
            server.unreachable = true
            save.performClick()
            AppDriver.waitFor("the save's banner") { sheet.viewModel.bannerMessageLiveData.value != null }
            val db = (main.application as MyOperationApplication).database
            fun count(sql: String) = db.query(sql, arrayOf("Glyphosate 41%")).use { it.count }
            assertEquals(1, count("SELECT * FROM ChemicalEntity WHERE name = ?"))
            assertEquals(1, count("SELECT * FROM ChemicalChangeRequestEntity JOIN ChemicalEntity USING (localChemicalId) WHERE name = ? AND attempts = 1"))
        } finally {
            server.stop()
        }
    }
}
