package app.workorder

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy

// Scrolls by the remaining distance to the end of the content
suspend fun ScrollState.ScrollToEndCoroutine() {
    val maxValue = maxValue
    // scrollBy takes a relative distance. With maxValue 800 and value 300 it scrolls 500; at the
    // end it scrolls 0.
    scrollBy((maxValue - value).toFloat())
}
