/*
 * Suspending block, run inside a coroutine scope, that jumps the scroll state to maxValue without
 * animation, showing the end of the content.
 */
package app.workorder

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

internal class ScrollToFieldSuspend(
    private val scrollState: ScrollState
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(CoroutineScope: CoroutineScope) {
        scrollState.scrollTo(scrollState.maxValue)
    }
}
