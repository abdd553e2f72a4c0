/*
 * Holds the callbacks and anchor rectangle for a selection action mode, where each non-null
 * callback stands for one menu item. populateMenu fills the menu once and updateItem later keeps
 * it in step with the callbacks. Clicks are matched back to a callback by item id.
 */
package ui.selection

import android.os.Build
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.annotation.RequiresApi
import androidx.compose.ui.geometry.Rect as ContentRect

@RequiresApi(Build.VERSION_CODES.M)
internal class SelectionMenu(val onDestroy: (() -> Unit)?) {
    /**
     * Stays Zero until a caller sets it, and it is read on every content-rect request.
     */
    internal var contentRect = ContentRect.Zero
    internal var onCopy: (() -> Unit)? = null
    internal var onPaste: (() -> Unit)? = null
    internal var onCut: (() -> Unit)? = null
    internal var onSelectAll: (() -> Unit)? = null

    internal fun handleItemClick(mode: ActionMode?, item: MenuItem?): Boolean {
        // A null item throws. An unknown id returns false and leaves the mode open, while a known
        // id runs its callback if it is still set and then finishes the mode.
        when (item!!.itemId) {
            SelectionAction.Copy.id -> onCopy?.invoke()
            SelectionAction.Paste.id -> onPaste?.invoke()
            SelectionAction.Cut.id -> onCut?.invoke()
            SelectionAction.SelectAll.id -> onSelectAll?.invoke()
            else -> return false
        }

        mode?.finish()
        return true
    }

    internal fun populateMenu(mode: ActionMode?, menu: Menu?) {
        // Throws IllegalArgumentException when either argument is null.
        requireNotNull(menu)
        requireNotNull(mode)
        onCopy?.let { addItem(menu, SelectionAction.Copy) }
        onPaste?.let { addItem(menu, SelectionAction.Paste) }
        onCut?.let { addItem(menu, SelectionAction.Cut) }
        onSelectAll?.let { addItem(menu, SelectionAction.SelectAll) }
    }

    companion object {

        @JvmStatic
        fun addItem(menu: Menu, item: SelectionAction) {
            // Items are added to group 0 with order equal to id, so they show as Copy, Paste, Cut,
            // SelectAll.
            menu.add(0, item.id, item.order, item.titleResource).apply {
                setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            }
        }

        @JvmStatic
        fun updateItem(menu: Menu, selectionAction: SelectionAction, callback: (() -> Unit)?) {
            // Adds only a missing item and removes only a present one; setting onPaste to null
            // between prepares removes Paste, and otherwise the menu is unchanged.
            if (callback != null && menu.findItem(selectionAction.id) == null) {
                addItem(menu, selectionAction)
            } else if (callback == null && menu.findItem(selectionAction.id) != null) {
                menu.removeItem(selectionAction.id)
            }
        }
    }
}
