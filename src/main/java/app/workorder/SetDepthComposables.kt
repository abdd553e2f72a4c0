package app.workorder

import androidx.compose.runtime.Composable

/**
 * Set depth content composable.
 */
val setDepthContent: @Composable () -> Unit = SetDepthTextLambda
