/*
 * Lists the four text-selection actions; each id doubles as menu item id and menu order, and
 * titleResource maps it to the platform's stock string.
 */
package ui.selection

import androidx.annotation.StringRes

internal enum class SelectionAction(val id: Int) {
    Copy(0),
    Paste(1),
    Cut(2),
    SelectAll(3);

    val order = id

    @get:StringRes
    val titleResource: Int
        get() = when (this) {
            Copy -> android.R.string.copy
            Paste -> android.R.string.paste
            Cut -> android.R.string.cut
            SelectAll -> android.R.string.selectAll
        }
}
