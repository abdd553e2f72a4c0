/*
 * Pairs a ZalmeLorListObject with a Compose state flag for whether its row is expanded; the flag
 * starts collapsed.
 */
package app.zalmelor

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.wellatec.myoperations.data.pojo.ZalmeLorListObject

data class MachineZalmeLor(
    val zalmeLorListObject: ZalmeLorListObject,
    val expanded: MutableState<Boolean> = mutableStateOf(false),
)
