/*
 * Returns a machine's breadcrumb points unchanged when they pass the check below, otherwise an
 * empty list.
 */
package app.map

import app.model.BreadcrumbEntity
import app.model.MachineEntity

internal object BreadcrumbFilterCoroutine {
    @JvmStatic
    fun filterBreadcrumbs(
        mach: String, points: List<BreadcrumbEntity>, completed: Boolean,
        machs: MutableSet<String?>, fur: Boolean, machine: MachineEntity
    ): List<BreadcrumbEntity> {
        val machDisplaystring = machine.displayName

        // Passes on a serverId match, or when completed and fur both hold and machs lacks the
        // display name.
        return if (mach == machine.serverId || (completed && machs.contains(machDisplaystring).not() && fur))
            points
        else
            emptyList()
    }
}
