/*
 * Dismisses the dialog on the UI thread; does nothing once detached.
 */
package app.setup.variety2

import java.util.TimerTask

class DismissTask(internal val dialog: VarietyDetailFragment) : TimerTask() {
    override fun run() {
        dialog.activity?.runOnUiThread { dialog.dismiss() }
    }
}
