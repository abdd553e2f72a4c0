/*
 * Scrolls a RecyclerView back to its first row 300 ms later, on the main thread of the given
 * lifecycle scope.
 */
package app.dispatch2

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun RecyclerView.scrollToTop(impl: LifecycleCoroutineScope) {
    impl.launch(Dispatchers.Main) {
        delay(300)
        // Throws unless the list uses a LinearLayoutManager.
        val lman = layoutManager as LinearLayoutManager
        lman.scrollToPositionWithOffset(0, 0)
    }
}
