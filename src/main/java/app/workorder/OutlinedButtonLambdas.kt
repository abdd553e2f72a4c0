/*
 * Holds one shared button content lambda that draws the remove drawable as a 24dp icon tinted with
 * the green color resource; its null contentDescription marks the icon as decorative for
 * accessibility services.
 */
package app.workorder

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.wellatec.myoperations.R

object OutlinedButtonLambdas {
    val OutlinedButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.icon_remove_colors_white_avg),
            contentDescription = null,
            tint = colorResource(id = R.color.john_wellatec_green),
            modifier = Modifier.size(24.dp, 24.dp)
        )
    }
}
