/*
 * Timer task that dismisses the owning fragment when the scheduled time arrives.
 */
package app.chemicals

import java.util.TimerTask

class DismissTimerTask(private val owner: ChemicalDetailFragment): TimerTask() {
    override fun run() {
        owner.dismiss()
    }
}
