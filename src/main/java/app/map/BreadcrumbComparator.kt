/*
 * Orders machines for display: a machine matching the view model's selection ranks first, then
 * machines are ordered by the MachineUtils check.
 */
package app.map

import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb
import com.wellatec.myoperations.utility.MachineUtils

class BreadcrumbComparator(
    private val viewModel: MapTabViewModel
) : (MachineWithBreadcrumb, MachineWithBreadcrumb) -> Int {
    override fun invoke(
        p1: MachineWithBreadcrumb,
        p2: MachineWithBreadcrumb
    ): Int {
        // The selection is read again on each comparison, so it should not change during a sort.
        val selected = viewModel.getSelectedFieldName()
        // The selected machine sorts first, then machines with the flag set before the rest
        return when {
            selected == p1.machine.serverId -> -1
            selected == p2.machine.serverId -> 1
            else -> MachineUtils.isJohnWellatecCombine(p2.machine).compareTo(MachineUtils.isJohnWellatecCombine(p1.machine))
        }
    }
}
