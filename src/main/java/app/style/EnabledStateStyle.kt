package app.style

import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable

// Alpha of disabled content in the current theme
@Composable
fun currentEnabledStateStyle(): Float = ContentAlpha.disabled
