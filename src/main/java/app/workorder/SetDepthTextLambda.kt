/*
 * Singleton composable lambda that shows the localized set depth string as plain Text wherever a
 * no-argument composable is expected.
 */
package app.workorder

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.wellatec.myoperations.R

/**
 * Text composable for set depth.
 */
object SetDepthTextLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(stringResource(R.string.IWP_SET_DEPTH))
    }
}
