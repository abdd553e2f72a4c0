package app.map

import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb
import com.wellatec.myoperations.utility.isCombine

class BreadcrumbComparator(
    private val viewModel: MapTabViewModel
) : (MachineWithBreadcrumb, MachineWithBreadcrumb) -> Int {
    override fun invoke(
        p1: MachineWithBreadcrumb,
        p2: MachineWithBreadcrumb
    ): Int {
        // The selection is matched against serverId; all other pairs fall back to isCombine
        // ordering.
        val selected = viewModel.getSelectedFieldName()
        // The selected machine sorts first, then machines with the flag set before the rest
        return when {
            selected == p1.machine.serverId -> -1
            selected == p2.machine.serverId -> 1
            else -> p2.machine.isCombine.compareTo(p1.machine.isCombine)
        }
    }
}
