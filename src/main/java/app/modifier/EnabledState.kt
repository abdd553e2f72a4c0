package app.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

// Dims the element to the style's alpha while it is disabled
fun Modifier.enabledState(enabled: Boolean, disabledAlpha: Float): Modifier =
    alpha(if (enabled) 1f else disabledAlpha)
