/*
 * Immutable set of preformatted strings, colors and flags describing an operation's work progress
 * for display; progressTextColor holds a packed color value, not a resource ID.
 */
package operationdetails2

import android.content.res.ColorStateList
import androidx.annotation.ColorInt

data class WorkStatusData(
    val status: WorkStatus,
    val title: String?,
    val progressTextBold: String,
    val progressTextNormal: String,
    @ColorInt val progressTextColor: Int,
    val acresRemaining: String?,
    val showProgress: Boolean,
    val progressPercent: Int,
    val progressColor: ColorStateList,
    val overworked: Boolean,
    val productivity: String?,
    val estimatedTime: String?,
    val throughput: String
)
