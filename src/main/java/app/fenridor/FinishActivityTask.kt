package app.fenridor

import android.app.Activity
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationSummaryFragment
import java.util.TimerTask

/** The Finish activity related TimerTask */
class FinishActivityTask(private val fragment: LorneTroCreationSummaryFragment)
    : TimerTask() {
    /**
     * Sets the OK result and finishes the
     * activity
     */
    override fun run() {
        // Runs on the Timer thread. requireActivity throws IllegalStateException if the fragment
        // has detached by the time the task fires.
        fragment.requireActivity().setResult(Activity.RESULT_OK)
        fragment.requireActivity().finish()
    }
}
