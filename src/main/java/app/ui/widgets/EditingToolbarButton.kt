/*
 * Draws a rounded toolbar button with a tinted icon followed by its label. The secondary flag sets
 * its colors, and its enabled state is read from a Compose state holder.
 */
package app.ui.widgets

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.wellatec.myoperations.R

/**
 * Icon and label button of the editing toolbar. A secondary button is white with dark content;
 * the primary one is filled green with white content.
 */
@Composable
fun EditingToolbarButton(
    label: String,
    modifier: Modifier = Modifier,
    @DrawableRes drawableResId: Int,
    isSecondary: Boolean = false,
    isEnabled: MutableState<Boolean> = mutableStateOf(true),
    onChoreToolbarButtonClick: () -> Unit
) {
    // One content color is shared by the icon tint and the text, so both stand out against the
    // background chosen below: black on white, white on green.
    val contentColor = if (isSecondary) Color.Black else Color.White
    // Reading isEnabled.value during composition makes the button recompose when that state
    // changes.
    Button(
        onClick = onChoreToolbarButtonClick,
        enabled = isEnabled.value,
        modifier = modifier,
        shape = RoundedCornerShape(5.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (isSecondary) Color.White else colorResource(id = R.color.john_wellatec_green)
        )
    ) {
        // The label doubles as the icon's content description, and the tint replaces the
        // drawable's own colors.
        Image(
            painter = painterResource(id = drawableResId),
            contentDescription = label,
            modifier = Modifier.padding(end = 8.dp),
            colorFilter = ColorFilter.tint(contentColor)
        )
        Text(text = label, color = contentColor)
    }
}
