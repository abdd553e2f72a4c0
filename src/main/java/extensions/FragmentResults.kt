package extensions

import android.os.Bundle
import androidx.fragment.app.Fragment
import field.list.Refreshable

/**
 * Asks each child fragment of [fragment] that is [Refreshable] to reload.
 */
fun refresh(fragment: Fragment) {
    fragment.childFragmentManager.fragments.filterIsInstance<Refreshable>().forEach { it.onRefresh() }
}

/**
 * Results that [fragment] hands to listeners on its parent fragment manager.
 */
fun resultChannel(fragment: Fragment): ResultChannel = ResultChannel(fragment)

class ResultChannel(private val fragment: Fragment) {
    fun publish(data: Bundle, requestKey: String) {
        fragment.parentFragmentManager.setFragmentResult(requestKey, data)
    }
}
