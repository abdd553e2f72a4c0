/*
 * Holds a RowScope composable for a button's content: the remove drawable tinted green, so its
 * built-in colors never show, sized 24 dp wide and forced to 24 dp tall.
 */
package app.workorder

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.wellatec.myoperations.R

internal object RemoveButtonContent {
    @JvmField
    val removeButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.icon_remove_colors_white_avg),
            contentDescription = null,
            tint = colorResource(R.color.john_wellatec_green),
            modifier = Modifier.width(24.dp).requiredHeight(24.dp)
        )
    }
}
