/*
 * Draws a Material button whose colors show one of three looks. When selected is true, the
 * background is white and the content is green, whatever checked says. Otherwise checked gives a
 * yellow background with dark content, and unchecked gives a light gray background with lighter
 * gray content. An optional icon sits left of the title, and clicks go to the optional callback.
 */
package app.ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.wellatec.myoperations.R

/**
 * When no checked State is passed, a new one holding false is made on each call and nothing writes
 * to it, so the button then always shows as unchecked.
 */
@Composable
fun CheckableButton(
    title: String,
    modifier: Modifier = Modifier,
    checked: State<Boolean> = mutableStateOf(false),
    selected: Boolean = false,
    iconRes: Int? = null,
    onClick: (() -> Unit)? = null
) {
    // checked.value is read only when selected is false.
    val contentColor = if (selected) colorResource(id = R.color.john_wellatec_green)
    else colorResource(id = if (checked.value) R.color.gray900 else R.color.gray600)
    val backgroundColor = if (selected) Color.White
    else colorResource(id = if (checked.value) R.color.john_wellatec_yellow else R.color.border_light_gray)
    // Button needs a handler, so a null onClick becomes a lambda that does nothing.
    Button(
        colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor),
        shape = RoundedCornerShape(5),
        onClick = { onClick?.invoke() },
        modifier = modifier
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // With no iconRes the row holds only the text, with no leading gap.
            iconRes?.let {
                // The tint uses the same contentColor as the text, so the icon follows each color
                // state.
                Image(
                    painter = painterResource(id = it),
                    contentDescription = "checkmark",
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .height(20.dp)
                        .width(20.dp),
                    colorFilter = ColorFilter.tint(contentColor)
                )
            }
            Text(
                text = title, color = contentColor
            )
        }
    }
}
