/*
 * Builds two header bars that share one back-button look: a chevron icon and a label inside an
 * outlined button with zero content padding and the theme button colours. DiscardHeader lays out
 * the back button, a title block and a cancel icon in a single row, and uses a loading flag to
 * block going back. BackHeader has only the back action and an optional subtitle, and centers its
 * title across the whole bar. Neither keeps state; clicks go straight to the supplied callbacks.
 */
package app.workorder

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.wellatec.myoperations.R
import theme.Gray500
import theme.Theme
import theme.bodyLarge
import theme.bodyMedium
import theme.headerStyle

/**
 * Header row with a back button, a centered title block and a discard icon. backgroundColor paints
 * only the small marker before the subtitle, not the header itself.
 */
@Composable
fun DiscardHeader(
    backButtonText: String,
    title: String,
    subTitle: String,
    backgroundColor: Color,
    discardAction: () -> Unit,
    backAction: () -> Unit,
    isLoading: Boolean
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, end = 16.dp)
    ) {
        // While isLoading is true the button is disabled and its chevron-and-label row is not
        // composed, so it shows empty and ignores presses.
        OutlinedButton(
            onClick = { backAction() },
            modifier = Modifier
                .background(Theme.Colors.buttonBackgroundColor, RectangleShape)
                .wrapContentSize(),
            enabled = !isLoading,
            border = BorderStroke(0.dp, Theme.Colors.buttonBorderColor),
            contentPadding = PaddingValues(0.dp),
            content = {
                if (!isLoading) {
                    // Same chevron-plus-label layout as in BackHeader, kept in a Row so the icon
                    // and the text are vertically centered.
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.icon_chevron_left_colors_white_avg),
                            modifier = Modifier.size(18.dp),
                            contentDescription = null,
                            tint = colorResource(id = R.color.gray600)
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = backButtonText,
                            style = bodyLarge,
                        )
                    }
                }
            }
        )
        // This is the only weighted child, so it fills all width between the back button and the
        // cancel icon, and the title is centered in that gap rather than across the full row.
        Column(
            modifier = Modifier.weight(0.7f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(title, style = headerStyle)
            Row(
                modifier = Modifier.wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Small colour marker shown before the subtitle
                Box(
                    Modifier
                        .height(12.dp)
                        .width(6.dp)
                        .background(backgroundColor)
                ) {}
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = subTitle,
                    style = bodyMedium
                )
            }
        }
        // Unlike the back button, this ignores isLoading, so discard stays available while
        // loading.
        IconButton(
            onClick = { discardAction() },
            content = {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_cancel_icon),
                    contentDescription = "cancel icon",
                    tint = Gray500,
                    modifier = Modifier.size(32.dp)
                )
            }
        )
    }
}

/**
 * Fixed 44dp bar with a back button and a title; pass no subTitle for a single-line title.
 */
@Composable
fun BackHeader(
    backButtonText: String,
    title: String,
    subTitle: String? = null,
    backAction: () -> Unit
) {
    // Surface stacks its children in a box, so the Row and the Column below overlap instead of
    // sitting side by side.
    Surface(
        Modifier
            .fillMaxWidth()
            .height(44.dp)
            .padding(start = 16.dp, end = 16.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            OutlinedButton(
                modifier = Modifier
                    .background(Theme.Colors.buttonBackgroundColor, RectangleShape)
                    .wrapContentSize(),
                onClick = { backAction() },
                border = BorderStroke(0.dp, Theme.Colors.buttonBorderColor),
                contentPadding = PaddingValues(0.dp),
                content = {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.icon_chevron_left_colors_white_avg),
                            modifier = Modifier.size(18.dp),
                            contentDescription = null,
                            tint = colorResource(id = R.color.gray600)
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = backButtonText,
                            style = bodyLarge,
                        )
                    }
                },
            )
        }

        // Fills the whole bar independently of the back button, so the title is centered across
        // the full width and can overlap the button if the title is long.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                style = headerStyle
            )
            // With a null subTitle only the title is shown, and Arrangement.Center keeps it
            // vertically centered in the 44dp bar.
            if (subTitle != null) {
                Text(
                    text = subTitle,
                    style = bodyMedium
                )
            }
        }
    }
}
