/*
 * Checks through the Setup tab, against a local stub server on port 8089, that a fertilizer in
 * Products > Fertilizers opens a details sheet naming it. It then checks that cancelling the
 * archive confirmation leaves the name field and archive button enabled. The finally block stops
 * the server even when an assertion fails.
 */
package app.archive.ui

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.setup.tab.SetupTabDriver
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/** Job 54: Setup > Products > Fertilizers lists the org's fertilizers; one opens its details. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class FertilizerListFragmentTest {
    @Test
    fun fertilizersListOpensTheFertilizerDetails() {
        val server = StubServer.start(8089)
        try {
            val setup = SetupTabDriver.open(AppDriver.startWithOrg())
            SetupTabDriver.click(setup, "Products")
            SetupTabDriver.tab(setup, "Fertilizers")
            SetupTabDriver.click(setup, "UAN 32%")
            // The assertion message is the sheet's texts, so a failure shows what the sheet held
            // instead.
            SetupTabDriver.dialogTexts(setup).let { assertTrue(it.toString(), it.contains("UAN 32%")) }
            // Issue 95 find 96: cancelling the archive confirmation leaves the fertilizer editable and its archive button usable.
            val sheet = SetupTabDriver.fragments(setup).filterIsInstance<FertilizerDetailFragment>().single()
            val archive = sheet.btnFertilizerArchive
            val name = sheet.requireView().findViewById<View>(R.id.setup_fertilizer_name)
            // Waits until the sheet has loaded, with both views enabled and the button labelled
            // Archive, so the final check starts from that state.
            AppDriver.waitFor("the archive button") { archive.isEnabled && name.isEnabled && archive.text == "Archive" }
            archive.performClick()
            AppDriver.idle(3)
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            AppDriver.idle(3)
            // The message names both flags, so a failure shows which view stayed disabled.
            assertTrue("archive ${archive.isEnabled}, name ${name.isEnabled}", archive.isEnabled && name.isEnabled)
        } finally {
            server.stop()
        }
    }
}
