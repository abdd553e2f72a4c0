package app.workorder

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.TextStyles
import com.wellatec.myoperations.R

/**
 * Content of the back button: a left chevron, a small gap and the label.
 */
class BackButtonContent(val text: String, val changedBits: Int) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // This one modifier is the row's modifier and also the base for the chevron's 18 and the
        // 4 gap.
        val modifier = Modifier
        Row(modifier, verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(R.drawable.icon_chevron_left_colors_white_avg),
                contentDescription = null,
                modifier = modifier.size(18.dp),
                tint = colorResource(R.color.gray600)
            )
            Spacer(modifier.width(4.dp))
            Text(text, style = TextStyles.captionStyle)
        }
    }
}
