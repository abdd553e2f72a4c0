/*
 * Draws one tappable shape icon that becomes a filled black button with a white icon when the
 * shared selected index equals its own currentIndex. Otherwise it shows a black icon on a
 * transparent background. A tap only reports currentIndex through selectedIndexUpdated, and the
 * highlight changes once the caller updates selectedIndex.
 */
package app.ui.widgets

import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.wellatec.myoperations.R

@VisibleForTesting
@Composable
fun ShapeSelector(
    currentIndex: Int = 0,
    @DrawableRes iconRes: Int = R.drawable.icon_drawing_freehand_avg,
    modifier: Modifier = Modifier,
    selectedIndex: State<Int?> = mutableStateOf(null),
    selectedIndexUpdated: (Int) -> Unit,
) {
    val CHeck_MARK = "checkmark"
    // When selectedIndex holds null, no selector matches, so all of them render unselected.
    val isSelected = selectedIndex.value == currentIndex
    //@ styling
    val btnShape: Shape = RoundedCornerShape(10)
    // Zero elevation in both resting and pressed states keeps the transparent buttons free of
    // shadow.
    val btnElevation = ButtonDefaults.elevation(
        defaultElevation = 0.dp,
        pressedElevation = 0.dp
    )

    Button(
        modifier = modifier,
        shape = btnShape,
        onClick = {
            selectedIndexUpdated(currentIndex)
        },
        // selected buttons are filled, the others stay transparent
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (isSelected) Color.Black else Color.Black.copy(alpha = 0.0f)
        ),
        elevation = btnElevation,
        content = {
            Row {
                // The tint swaps with isSelected, so the icon contrasts with either background.
                // ContentScale.Crop fills the image bounds.
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = CHeck_MARK,
                    contentScale = ContentScale.Crop,
                    colorFilter = ColorFilter.tint(if (isSelected) Color.White else Color.Black)
                )
            }
        }

    )

}
