/*
 * Parses the edited solution rate when the timer fires and reports it to the holder's listener for
 * this row's position, or 0.0 if parsing fails.
 */
package app.click2

import android.text.Editable
import java.util.TimerTask

class DebouncedUpdateTask(
    private val holder: SolutionRateViewHolder,
    private val text: Editable?,
    private val position: Int
) : TimerTask() {
    override fun run() {
        try {
            // The text is read only now, so later edits count; commas are stripped, so "1,250.5"
            // parses as 1250.5.
            val solutionRate = text.toString().replace(",", "").toDouble()
            holder.listener.onSolutionRateChanged(position, solutionRate)
        } catch (_: NumberFormatException) {
            holder.listener.onSolutionRateChanged(position, 0.0)
        }
    }
}
