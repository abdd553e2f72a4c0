/*
 * Opens Your tags from the home menu on a stub org that holds one org tag, Harvest fleet. It ticks
 * the field Creek Bottom and that equipment tag, then applies them. It reads the stored app-wide
 * filters back through a FilterRepository over the app's own DAO, then checks that the Home tab
 * counts one active machine. Reopening the dialog must still show both of the org's fields. On the
 * Map tab's equipment list, only Combine 1 may remain. Each step waits with AppDriver.idle so
 * queued work and fragment transactions settle before the next lookup.
 */
package app.tabs2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dispatch4.ValueBox
import app.globaltags.equipment.GlobalTagsEquipmentFragment
import app.managers.IotManager
import app.repository.FilterRepository
import app.viewmodel.DashboardTab
import app.viewmodel.DashboardTabHostFragment
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.generic_list.AssetListFragment
import kotlinx.coroutines.runBlocking
import machinelist.MachineListFragment
import machinelist.MachineListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** Job 13: global tags limit the app to the fields (and equipment tags) the user picks. */
@RunWith(RobolectricTestRunner::class)
class GlobalTagsDialogFragmentTest {

    /**
     * The user picks a field and the org's equipment tag of Combine 1; the Home tab's count and the Map tab's equipment list then hold
     * Combine 1 only, and Your tags, reopened, still lists the fields not applied.
     */
    @Test
    fun applyingFieldAndEquipmentTagsStoresThemAndLimitsTheMachineList() {
        val server = StubServer.start(8089)
        try {
            // The tag names machine 7002. The later checks expect only Combine 1 to stay listed
            // once the tag is applied.
            server.add("tags", """{"_in": "organizations/4821", "id": "t1", "name": "Harvest fleet", "type": "org", "owner": "4821", "machines": ["7002"]}""")
            val main = AppDriver.startWithOrg()
            assertTrue(AppDriver.clickText(AppDriver.openHomeMenu(main), "Your tags"))
            AppDriver.idle(5)
            val dialog = main.supportFragmentManager.fragments.filterIsInstance<GlobalTagsDialogFragment>().single()
            // Creek Bottom is ticked here, and the field filter check below expects its id, f2.
            assertTrue(AppDriver.clickText(dialog.requireView(), "Creek Bottom"))
            assertTrue(AppDriver.clickText(dialog.requireView(), "Equipment"))
            AppDriver.idle(5)
            val tags = dialog.childFragmentManager.fragments.filterIsInstance<GlobalTagsEquipmentFragment>().single()
                .requireView().findViewById<RecyclerView>(R.id.global_tags_equipment_list_content)
            // Picks the equipment row by its text rather than its position. single fails if no
            // shown row, or more than one, holds Harvest fleet.
            val row = (0 until tags.childCount).map { tags.getChildAt(it) }.single { AppDriver.texts(it).contains("Harvest fleet") }
            row.findViewById<View>(R.id.global_tags_equipment_list_item_checkbox).performClick()
            // next_button applies the picks. They are verified from the stored filters, not from
            // the dialog's state.
            dialog.requireView().findViewById<View>(R.id.next_button).performClick()
            AppDriver.idle(5)
            val app = main.application as MyOperationApplication
            // A fresh repository over the app's operation DAO reads what the dialog stored,
            // independent of any screen.
            val filters = FilterRepository(app.database.operationDao(), IotManager.dispatcherProvider)
            // getFilters is suspending, so runBlocking waits for it on the test thread. Field and
            // tag picks sit under separate keys in the appWide scope.
            assertEquals(listOf("f2"), runBlocking { filters.getFilters("appWide", "fieldIdFilter") }.map { it.filterKey })
            assertEquals(listOf("t1"), runBlocking { filters.getFilters("appWide", "tagIdFilter") }.map { it.filterKey })
            // The Home tab counts the tagged machines it lists.
            val home = AppDriver.layOut(main.dashboardFragment!!.pagerAdapter.fragments[DashboardTab.HOME.ordinal]!!.requireView())
            assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("Active equipment (1)"))
            // Reopened, Your tags lists the org's fields beside the one applied, so another can be added.
            assertTrue(AppDriver.clickText(AppDriver.openHomeMenu(main), "Your tags"))
            AppDriver.idle(5)
            val again = main.supportFragmentManager.fragments.filterIsInstance<GlobalTagsDialogFragment>().single()
            // The reopened dialog's view is laid out before its texts are read.
            val fields = AppDriver.texts(AppDriver.layOut(again.requireView()))
            assertTrue(fields.toString(), fields.containsAll(listOf("Creek Bottom", "North 80")))
            again.dismiss()
            AppDriver.idle(2)
            // first() takes the dashboard host among the activity's top-level fragments.
            val host = main.supportFragmentManager.fragments.filterIsInstance<DashboardTabHostFragment>().first()
            // The bottom navigation's item views are found by DashboardTab ordinals used as ids,
            // so the MAP ordinal selects the map tab.
            host.bottomNavigation.findViewById<View>(DashboardTab.MAP.ordinal).performClick()
            AppDriver.idle(10)
            // The asset list is looked up by its tag under the map fragment. The cast fails if it
            // is missing.
            val assets = host.mapFragment!!.childFragmentManager.findFragmentByTag(AssetListFragment.TAG) as AssetListFragment
            // The message is the asset list's texts, shown if no Equipment list entry can be
            // clicked.
            assertTrue(AppDriver.texts(assets.requireView()).toString(), AppDriver.clickText(assets.requireView(), "Equipment list"))
            AppDriver.idle(5)
            val machines = assets.childFragmentManager.fragments.filterIsInstance<MachineListFragment>().single().adapter.items
            // Adapter items are unwrapped from ValueBox to MachineListItem and then to the
            // machine's name. Entries of any other kind are dropped by mapNotNull.
            assertEquals(listOf("Combine 1"), machines.mapNotNull { ((it as? ValueBox<*>)?.value as? MachineListItem)?.machine?.machine?.name })
        } finally {
            server.stop()
        }
    }
}
