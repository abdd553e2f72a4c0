/*
 * Shows a translucent dark rounded bar with a degree readout and a slider for an angle from -90 to
 * 90. The slider is controlled: it shows rotation.value and passes each drag to rotationUpdated.
 * The caller must write the new value back into the State, or the thumb and label do not move. A
 * null rotation puts the thumb at zero.
 */
package app.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wellatec.myoperations.R

/**
 * With no rotation passed, a new State that nothing updates is made on each call, so the slider
 * stays at 0.
 */
@Composable
fun RotationSlider(
    modifier: Modifier = Modifier,
    rotationUpdated:  (Float) -> Unit,
    rotation: State<Float?> = mutableStateOf(0.0f),
    label: String = "%+d"
) {
    // The border and background use the same 10dp rounded shape so their edges line up.
    Row(
        modifier = modifier
            .border(1.dp, Color.White.copy(alpha = 0.5f), RoundedCornerShape(10.dp))
            .background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(10.dp)),
        horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // toInt drops the fraction toward zero before label formats the number. With the default
        // "%+d", 12.7 gives "+12°" and -3.2 gives "-3°".
        val title = String.format(label, rotation.value?.toInt() ) +"\u00B0"
        // The fixed 50dp width keeps the slider in place as the label text changes length.
        Text(
            text = title,
            modifier = Modifier.width(50.dp).padding(start = 8.dp, end = 3.dp),
            color = Color.White,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
        // The active and inactive track share one color, so only the thumb position shows the
        // angle.
        Slider(
            value = rotation.value ?: 0f,
            valueRange = -90f..90f,
            modifier = Modifier.padding(end = 8.dp),
            colors = SliderDefaults.colors(
                thumbColor = Color.White,
                activeTrackColor = colorResource(id = R.color.light_gray_20),
                inactiveTrackColor = colorResource(id = R.color.light_gray_20)
            ),
            onValueChange = { rotationUpdated(it) }
        )
    }
}
