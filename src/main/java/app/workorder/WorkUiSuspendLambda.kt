package app.workorder

import androidx.compose.foundation.ScrollState as b3_2
import androidx.compose.foundation.gestures.scrollBy

suspend fun WorkUiSuspend(state: b3_2)
{
    // Passes state.maxValue minus state.value; e.g. 10 and 4 give 6, and it may be negative.
    state.scrollBy((state.maxValue - state.value).toFloat())
}
