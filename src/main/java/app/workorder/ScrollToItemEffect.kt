/*
 * Suspends while scrolling this state by its remaining distance to maxValue.
 */
package app.workorder

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy

suspend fun ScrollState.ScrollToItemEffect() {
    scrollBy((maxValue - value).toFloat())
}
