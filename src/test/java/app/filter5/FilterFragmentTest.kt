/*
 * Three tests seed the stub server with extra farms, fields or machines, open a list through the
 * UI, set a filter in its sheet and read the narrowed list back. The first goes from the home menu
 * into the global tags dialog, sets the field list's farm filter there and reads the adapter's
 * current list. The other two go through SetupTabDriver to a Setup tab chip and find its sheet as
 * the latest dialog. They tick a value, close the sheet and wait for the chip's count label along
 * with the rows that remain.
 */
package app.filter5

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.setup.tab.SetupTabDriver
import com.google.android.material.chip.Chip
import androidx.recyclerview.widget.RecyclerView
import app.fieldtags.GlobalTagsFieldsModel
import app.globaltags.fields.FieldsAdapter
import app.globaltags.fields.FieldsFragment
import app.tabs2.GlobalTagsDialogFragment
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/** Job 57: a list filter narrows the list to what the user picks (the farm filter of the global tags' field list, the Setup › Products chips). */
@RunWith(RobolectricTestRunner::class)
class FilterFragmentTest {

    @Test
    fun farmFilterHidesOtherFarmsFields() {
        val server = StubServer.start(8089)
        try {
            // A second farm, fa2 under client c1, gives the farm filter a farm to leave out.
            server.add("farms", """{"@type": "Farm", "_in": "organizations/4821", "id": "fa2", "name": "River Farm", "archived": false,
                "clientUri": "organizations/4821/clients/c1", "links": [{"@type": "Link", "rel": "client", "uri": "organizations/4821/clients/c1"}]}""")
            // River Bend belongs only to fa2, so picking Home Farm must drop it, and the expected
            // set below holds just the two other fields.
            server.add("fields", """{"@type": "Field", "_in": "organizations/4821", "id": "f3", "name": "River Bend", "archived": false,
                "clients": {"@type": "Clients", "clients": [{"@type": "Client", "id": "c1", "name": "Lindqvist Family"}]},
                "farms": {"@type": "Farms", "farms": [{"@type": "Farm", "id": "fa2", "name": "River Farm"}]}}""")
            val main = AppDriver.startWithOrg()
            main.openHomeMenu()
            AppDriver.idle(3)
            // This assumes the home menu is the most recently added fragment; its global tags
            // section opens the tags dialog.
            main.supportFragmentManager.fragments.last().requireView().findViewById<View>(R.id.global_tags_section).performClick()
            AppDriver.idle(5)
            val tags = main.supportFragmentManager.fragments.filterIsInstance<GlobalTagsDialogFragment>().single()
            // clickText reports whether a view showing that text was found and clicked, and here
            // it opens the fields fragment's farm filter.
            assertTrue(AppDriver.clickText(tags.requireView(), "Farm"))
            AppDriver.idle(3)
            val fields = tags.childFragmentManager.fragments.filterIsInstance<FieldsFragment>().single()
            // The filter is a dialog fragment, so its rows are looked up in its window's decor
            // view.
            val sheet = fields.childFragmentManager.fragments.filterIsInstance<FilterFragment>().single().dialog!!.window!!.decorView
            assertTrue(AppDriver.clickText(sheet, "Home Farm"))
            assertTrue(AppDriver.clickText(sheet, "Apply"))
            AppDriver.idle(3)
            // Reading the adapter's current list instead of laid-out views counts every row, and
            // filterIsInstance skips items that are not fields.
            val rows = (tags.requireView().findViewById<RecyclerView>(R.id.global_tags_fields_list_content).adapter as FieldsAdapter).currentList
            // Compared as a set, so the order of the rows does not matter.
            assertEquals(setOf("North 80", "Creek Bottom"), rows.filterIsInstance<GlobalTagsFieldsModel>().map { it.fieldName }.toSet())
        } finally {
            server.stop()
        }
    }

    /** Each product list's chips read their words and open their filter sheet; ticking a brand there narrows the varieties. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun productChipsOpenTheirSheetsAndFilterTheList() {
        val server = StubServer.start(8089)
        try {
            val setup = SetupTabDriver.open(AppDriver.startWithOrg())
            SetupTabDriver.click(setup, "Products")
            // Nine chip texts in screen order, three for each product list; Brand and Archived
            // repeat across the lists.
            val words = listOf("Crop", "Brand", "Archived", "Type", "Brand", "Archived", "Type", "Brand", "Archived")
            // Each list shows its chips once its permissions and rows have come. The tank mixes' come last, and only once a mix is
            // stored: their sync skips a mix whose chemicals the concurrent chemicals' sync has not stored yet.
            AppDriver.eventually { SetupTabDriver.all(setup.requireView(), Chip::class.java).take(words.size).map { it.text.toString() } == words }
            val chips = SetupTabDriver.all(setup.requireView(), Chip::class.java).take(words.size)
            // The message carries every text on the screen, so a failure shows what did load.
            assertEquals(AppDriver.texts(setup.requireView()).toString(), words, chips.map { it.text.toString() })
            // Each pair is a chip id and a value its sheet must offer: chemical type and brand,
            // then variety crop and brand.
            for ((chip, value) in listOf(R.id.setup_tab_products_chemical_list_type_chip to "Herbicide", R.id.setup_tab_products_chemical_list_brand_chip to "Generic",
                    R.id.setup_tab_products_variety_crop_chip to "Corn wet", R.id.setup_tab_products_variety_brand_chip to "Prairie Seed Co")) {
                chips.single { it.id == chip }.performClick(); AppDriver.idle(10)
                val sheet = ShadowDialog.getLatestDialog().window!!.decorView
                // singleOrNull is null when the value is missing or shown twice, and both cases
                // fail the assert below.
                val row = SetupTabDriver.all(sheet, TextView::class.java).singleOrNull { it.text.toString() == value }
                assertTrue(AppDriver.texts(sheet).toString(), row != null)
                // Only the Prairie Seed Co box is ticked, found through the row's parent; the
                // other three sheets are checked and closed unchanged.
                if (value == "Prairie Seed Co") SetupTabDriver.all(row!!.parent as View, CheckBox::class.java).single().performClick()
                sheet.findViewById<View>(R.id.filter_dialog_close).performClick(); AppDriver.idle(5)
            }
            // Brand (1) is the variety brand chip's label once one brand is ticked, and the
            // varieties then show PS 5520 but not P1197.
            SetupTabDriver.waitFor(setup, "Brand (1)").let { assertTrue(it.toString(), "PS 5520" in it && "P1197" !in it) }
        } finally {
            server.stop()
        }
    }

    /** Setup › Equipment › Implements: ticking a make in the Make chip's sheet leaves only that make's implements. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun implementMakeFilterShowsOnlyThatMakesImplements() {
        val server = StubServer.start(8089)
        try {
            // The sheet lists the makes of the org's machines; the list shows the machines whose apex category is Implement.
            for ((id, name, apex, make) in listOf(listOf("7201", "Tractor 2", "Machine", "Prairie Iron"), listOf("7202", "Seeder 40", "Implement", "Prairie Iron"), listOf("7203", "Disk 30", "Implement", "Hillcrest")))
                // The guid ends with the machine's id, so each of the three is distinct.
                server.add("machines", """{"@type": "Machine", "_in": "organizations/4821", "id": "$id", "name": "$name", "guid": "b6f1c2a0-0101-4c1e-9a51-00000000$id", "telematicsState": "inactive", "capabilities": [],
                    "make": {"@type": "EquipmentMake", "name": "$make"}, "icon": {"@type": "EquipmentIcon", "name": "planter", "iconStyle": {"@type": "IconStyle", "name": "default", "primaryColor": "#367C2B", "secondaryColor": "#000000"}},
                    "terminals": {"@type": "Terminals", "terminals": []}, "displays": {"@type": "Displays"}, "equipmentApexType": {"@type": "EquipmentApexType", "category": "$apex"}}""")
            val setup = SetupTabDriver.open(AppDriver.startWithOrg())
            SetupTabDriver.click(setup, "Equipment")
            // Both implements must be listed before filtering, so the later absence of Disk 30
            // comes from the filter and not from a slow load.
            SetupTabDriver.waitFor(setup, "Seeder 40", "Disk 30")
            SetupTabDriver.all(setup.requireView(), Chip::class.java).single { it.id == R.id.setup_tab_equipment_implement_make_filter_chip }.performClick(); AppDriver.idle(10)
            val sheet = ShadowDialog.getLatestDialog().window!!.decorView
            val row = SetupTabDriver.all(sheet, TextView::class.java).singleOrNull { it.text.toString() == "Prairie Iron" }
            assertTrue(AppDriver.texts(sheet).toString(), row != null)
            // Ticks the Prairie Iron box, found through the row's parent view.
            SetupTabDriver.all(row!!.parent as View, CheckBox::class.java).single().performClick(); AppDriver.idle(5)
            sheet.findViewById<View>(R.id.filter_dialog_close).performClick(); AppDriver.idle(5)
            // Make (1) shows once one make is ticked; Seeder 40 stays and Disk 30, a Hillcrest
            // implement, is hidden.
            SetupTabDriver.waitFor(setup, "Make (1)").let { assertTrue(it.toString(), "Seeder 40" in it && "Disk 30" !in it) }
        } finally {
            server.stop()
        }
    }
}
