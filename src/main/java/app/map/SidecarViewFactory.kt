/*
 * Declares how to create a machine's sidecar view and its name view from the application.
 */
package app.map

import com.wellatec.myoperations.MyOperationApplication

interface SidecarViewFactory {
    fun createSidecarView(application: MyOperationApplication): MachineSidecarView
    fun createSidecarState(application: MyOperationApplication): MachineNameView
}
