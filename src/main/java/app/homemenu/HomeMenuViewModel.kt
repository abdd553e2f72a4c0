package app.homemenu

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State of the home menu dialog; app/ui2/ClickHandler (kind 3) tells it the menu closed before the
 * dialog is dismissed.
 */
class HomeMenuViewModel : ViewModel() {
    /** True once the menu has been closed through its close action. */
    val menuClosed = MutableLiveData(false)

    fun onMenuClosed() {
        menuClosed.value = true
    }
}
