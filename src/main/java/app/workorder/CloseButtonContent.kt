/*
 * Holds a composable that draws the close icon on a dark gray circle with no content description
 * and no click handling, so the caller wraps it in the actual button.
 */
package app.workorder

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.wellatec.myoperations.R

internal object CloseButtonContent {
    @JvmField
    val closeButtonContent: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_close_white_30dp),
            contentDescription = null,
            modifier = Modifier
                .background(colorResource(R.color.dark_gray), CircleShape)
                .clip(CircleShape)
        )
    }
}
