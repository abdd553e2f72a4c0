/*
 * Timer task that dismisses the fertilizer detail fragment when the timer fires.
 */
package app.archive.ui

import java.util.TimerTask

class DismissSheetTask(private val dialog: FertilizerDetailFragment) : TimerTask() {
    override fun run() {
        dialog.dismiss()
    }
}
