/*
 * Draws a clickable Material card with a header row that shows the caller's content followed by a
 * chevron, and a second block below it that animates in and out. The caller owns the Boolean
 * state. Each tap on the card flips it, and both the chevron rotation and the visibility of the
 * expanded block read from it, so code elsewhere that changes the state also opens or closes the
 * card.
 */
package app.zalmelor

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.wellatec.myoperations.R

/**
 * Expandable card with a header and an expandable section.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ExpandableCard(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
    expandedContent: @Composable () -> Unit,
    expandedState: MutableState<Boolean>,
) {
    // The whole card surface is the click target, so a tap anywhere on it that no clickable child
    // consumes toggles the state.
    Card(
        modifier = modifier,
        onClick = { expandedState.value = !expandedState.value }
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                content()

                // The weighted spacer takes the row's spare width, which pushes the chevron to the
                // right edge.
                Spacer(modifier = Modifier.weight(1f))

                // The icon is rotated 180 degrees while expanded and 0 while collapsed, with no
                // animation on the turn.
                Image(
                    painter = painterResource(id = R.drawable.icon_handle_chevron_down_avg),
                    contentDescription = "chevron",
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.john_wellatec_green)),
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .height(20.dp)
                        .size(20.dp)
                        .rotate(if (expandedState.value) 180f else 0f)
                )
            }

            AnimatedVisibility(visible = expandedState.value) {
                expandedContent()
            }
        }
    }
}
