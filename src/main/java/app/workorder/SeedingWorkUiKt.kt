/*
 * Draws a button bar framed by two 1dp dividers with 12dp spacing. When showSaveButton is true, it
 * shows a discard and a save button side by side. The save button's enabled state, color and text
 * style follow the LiveData observed as Compose state, so the bar recomposes on each emission.
 * Otherwise a single discard button with a fixed label is shown.
 */
package app.workorder

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import com.wellatec.myoperations.R
import app.theme.ColorTokens
import app.theme.TextStyles

// Discard and save button UI
@Composable
fun ActionButtons(
    showSaveButton: Boolean,
    discardAction: () -> Unit,
    saveAction: () -> Unit,
    saveButtonEnabled: LiveData<Boolean>,
    discardButtonLabel: String
) {
    // The state starts from the LiveData's current value. That value is null until something is
    // set, and null counts as disabled.
    val saveEnabled = saveButtonEnabled.observeAsState()
    Column {
        // buttonState is always false when the save button is hidden. It only matters in the
        // two-button branch.
        val buttonState = when {
            // Comparing with == true maps both null and false to a disabled save button.
            showSaveButton -> saveEnabled.value == true
            else -> false
        }
        Divider(
            color = colorResource(id = R.color.divider),
            thickness = 1.dp
        )
        Spacer(modifier = Modifier.height(12.dp))

        Row(
            Modifier.padding(start = 16.dp, end = 16.dp)
        ) {
            if (showSaveButton) {
                // Discard stays enabled at all times. The two 0.5 weights split the padded row
                // evenly around the 12dp gap.
                OutlinedButton(
                    onClick = { discardAction() },
                    modifier = Modifier.background(ColorTokens.white, RectangleShape).weight(0.5f).height(46.dp),
                    enabled = true,
                    border = BorderStroke(1.dp, ColorTokens.red),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    // This branch uses the caller-supplied label, while the single-button branch
                    // uses the fixed discard string.
                    Text(
                        text = discardButtonLabel,
                        style = TextStyles.createOutlineStyle(showSaveButton),
                    )
                }

                Spacer(modifier = Modifier.width(12.dp))

                // The save button's enabled flag and background both follow buttonState: sky when
                // enabled, pale gray when not.
                Button(
                    onClick = { saveAction() },
                    modifier = Modifier.background(ColorTokens.white, RectangleShape).weight(0.5f).height(46.dp),
                    enabled = buttonState,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = if (buttonState) ColorTokens.sky else ColorTokens.paleGray
                    )
                ) {
                    // The text style is also keyed on buttonState, so the label matches the
                    // button's enabled look.
                    Text(
                        text = stringResource(id = R.string.IWP_SAVE_WORK),
                        style = TextStyles.createSelectedStyle(buttonState)
                    )
                }
            } else {
                // This is the only weighted child in the row, so its 0.5 weight still gives it the
                // whole padded width. It calls discardAction but ignores discardButtonLabel.
                Button(
                    onClick = { discardAction() },
                    modifier = Modifier.background(ColorTokens.white, RectangleShape).weight(0.5f).height(46.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = ColorTokens.sky)
                ) {
                    Text(
                        text = stringResource(id = R.string.discard),
                        style = TextStyles.bodyStyle
                    )
                }
            }
        }

        // The bottom spacing and divider mirror the top ones, so the buttons sit centered between
        // the two lines.
        Spacer(modifier = Modifier.height(12.dp))

        Divider(
            color = colorResource(id = R.color.divider),
            thickness = 1.dp
        )
    }
}
