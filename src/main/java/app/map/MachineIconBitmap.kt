package app.map

import android.graphics.Bitmap
import machine.MachineState

/**
 * An icon bitmap with the machine state it was drawn for and whether it is flipped.
 */
data class MachineIconBitmap(
    val isFlipped: Boolean,
    val bitmap: Bitmap,
    val machineState: MachineState
)
