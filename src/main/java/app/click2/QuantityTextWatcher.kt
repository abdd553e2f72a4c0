package app.click2

import android.text.Editable
import android.text.TextWatcher
import java.util.Timer

class QuantityTextWatcher(
    private val holder: SolutionRateViewHolder,
    private val position: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Each edit schedules its own task on a new Timer; the task reads the live Editable 6000 ms
     * later.
     */
    override fun afterTextChanged(s: Editable?) {
        val timer = Timer()
        timer.schedule(DebouncedUpdateTask(holder, s, position), 6000) // 6 seconds
    }
}
