package navigation

import android.os.Bundle

/**
 * Moves between destinations; arguments default to null for screens that need none.
 */
interface Navigator {
    fun navigate(destination: Destination, arguments: Bundle? = null)
    fun popBackStack()
}
