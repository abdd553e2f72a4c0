package app.click2

import android.text.Editable
import android.text.TextWatcher
import java.util.Timer

class QuantityTextWatcher(
    private val holder: SolutionRateViewHolder,
    private val position: Int
) : TextWatcher {

    private var timer: Timer? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Each edit cancels the previous Timer and schedules its own task on a new one; the task reads the live Editable 6000 ms
     * later.
     */
    override fun afterTextChanged(s: Editable?) {
        timer?.cancel()
        val timer = Timer(true)
        this.timer = timer
        timer.schedule(DebouncedUpdateTask(holder, s, position), 6000) // 6 seconds
    }
}
