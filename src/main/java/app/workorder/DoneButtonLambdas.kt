/*
 * Holds one shared button content lambda that shows the localized DONE string, styled by
 * AppCommonStyles.buttonTextStyle called with true.
 */
package app.workorder

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.wellatec.myoperations.R
import app.theme.AppCommonStyles

object DoneButtonLambdas {
    val DoneButtonContent: @Composable RowScope.() -> Unit = {
        Text(

            text = stringResource(R.string.DONE),

            style = AppCommonStyles.buttonTextStyle(true)
        )
    }
}
