package app.click2

import android.text.Editable
import android.text.TextWatcher

/**
 * Reports the rate typed into one product row. Commas are stripped first, so "1,250.5" reports
 * 1250.5; empty or unparseable text reports 0.0.
 */
class PositionTextWatcher(private val holder: InTankProductViewHolder, private val position: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val rate = s.toString().replace(",", "").toDoubleOrNull() ?: 0.0
        holder.listener.onProductRateChanged(position, rate)
    }
}
