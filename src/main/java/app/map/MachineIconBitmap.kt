/*
 * Holds a rendered machine icon with its flip flag and machine state.
 */
package app.map

import android.graphics.Bitmap
import machine.status.EquipmentStatus as MachineState

data class MachineIconBitmap(
    val isFlipped: Boolean,
    val bitmap: Bitmap,
    val machineState: MachineState
)
