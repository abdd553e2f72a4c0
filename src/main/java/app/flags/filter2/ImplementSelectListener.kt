/*
 * Callback that receives one selected implement, unlike the list-based ImplementItemsListener.
 */
package app.flags.filter2

import app.model.MachineInfo

interface ImplementSelectListener {
    fun onImplementSelected(implement: MachineInfo)
}
