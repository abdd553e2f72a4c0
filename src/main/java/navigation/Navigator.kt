package navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import setuptab.landfields.SelectClientFragment

interface Navigator {
    /**
     * arguments defaults to null. Destinations without detail data need none.
     */
    fun navigate(destination: Destination, arguments: Bundle? = null)
    fun popBackStack()

    /**
     * Opens the client picker over this navigator's screen; the screen that asked is found again
     * by [tag].
     */
    fun showClientPickerSearchDialog(tag: String?) {
        SelectClientFragment().show((this as Fragment).childFragmentManager, tag)
    }
}
