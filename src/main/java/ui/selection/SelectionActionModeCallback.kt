/*
 * Connects the platform's floating action mode to a SelectionMenu. On creation the menu gets items
 * for each set callback, and each prepare adds or removes items to match the callbacks at that
 * moment. Clicks and teardown are passed on to the SelectionMenu.
 */
package ui.selection

import android.graphics.Rect
import android.os.Build
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.M)
internal class SelectionActionModeCallback(
    private val selectionMenu: SelectionMenu
) : ActionMode.Callback2() {

    /**
     * Float edges are truncated toward zero, so a left of 10.9 becomes 10.
     */
    override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect?) {
        val rect = selectionMenu.contentRect
        outRect?.set(
            rect.left.toInt(),
            rect.top.toInt(),
            rect.right.toInt(),
            rect.bottom.toInt()
        )
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // With a null mode or menu nothing is reconciled, and false reports the menu as unchanged.
        return if (mode != null && menu != null) {
            SelectionMenu.updateItem(
                menu,
                SelectionAction.Copy,
                selectionMenu.onCopy
            )
            SelectionMenu.updateItem(
                menu,
                SelectionAction.Paste,
                selectionMenu.onPaste
            )
            SelectionMenu.updateItem(
                menu,
                SelectionAction.Cut,
                selectionMenu.onCut
            )
            SelectionMenu.updateItem(
                menu,
                SelectionAction.SelectAll,
                selectionMenu.onSelectAll
            )
            true
        } else {
            false
        }
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean =
        selectionMenu.handleItemClick(mode, item)

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        selectionMenu.populateMenu(mode, menu)
        // Returns true even when no callback is set, so the mode starts with an empty menu.
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        selectionMenu.onDestroy?.invoke()
    }
}
