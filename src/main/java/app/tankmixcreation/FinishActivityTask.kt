package app.tankmixcreation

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
        // Runs on the Timer thread. It does nothing if the fragment has detached by the time the
        // task fires.
        val activity = fragment.activity ?: return
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
