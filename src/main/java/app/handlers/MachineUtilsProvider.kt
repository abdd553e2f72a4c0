/*
 * Zero-argument factory returning a new MachineUtils instance, typed as Any.
 */
package app.handlers

import com.wellatec.myoperations.utility.MachineUtils

object MachineUtilsProvider : () -> Any {
    override fun invoke(): Any = MachineUtils()
}
