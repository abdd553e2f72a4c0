package app.variety

import android.view.View
import androidx.lifecycle.Observer

/**
 * While a save runs (true), the apply and close buttons are disabled together; they come back
 * when it ends.
 */
class SavingStateObserver<T>(private val applyButton: View, private val closeButton: View) : Observer<T> {
    override fun onChanged(value: T) {
        val saving = value == true
        applyButton.isEnabled = !saving
        closeButton.isEnabled = !saving
    }
}
