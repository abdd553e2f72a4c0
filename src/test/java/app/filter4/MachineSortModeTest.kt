package app.filter4

import app.model.MachineEntity
import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb
import machinelist.MachineListItem
import org.junit.Assert.assertEquals
import org.junit.Test

/** The machine list's Fuel and DEF sorts order machines by the level they name; a machine without one comes last. */
class MachineSortModeTest {
    // A machine's fuel level is held in latitude and its DEF level in longitude, as the list rows show them.
    private fun item(name: String, fuel: Double, def: Double) = MachineListItem(
        MachineWithBreadcrumb(MachineEntity().apply { this.name = name; latitude = fuel; longitude = def }, null), null, null, emptyList())

    private fun sorted(mode: FieldOption) = listOf(item("a", 80.0, 10.0), item("b", -1.0, 50.0), item("c", 20.0, 90.0))
        .toMutableList().also { mode.sort(it) }.map { it.machine.machine.name }

    @Test
    fun fuelSortOrdersByFuelLevel() {
        assertEquals(listOf("c", "a", "b"), sorted(FuelSortMode()))
    }

    @Test
    fun defSortOrdersByDefLevel() {
        assertEquals(listOf("a", "b", "c"), sorted(DefaultSortMode()))
    }
}
