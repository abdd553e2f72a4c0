/*
 * Renders a translucent, rounded drawing panel with a header naming the active shape tool, a row
 * of four shape selectors plus an undo button, and a Cancel/Done row. The selected index comes in
 * through selectedShape, and every selector reports taps through the same selectedIndexUpdated
 * callback. The caller owns that index and must write it back into selectedShape before the header
 * and highlight change. Undo and Done availability are read from the two boolean states on each
 * recomposition, and the toolbar itself never writes any of its states.
 */
package app.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.wellatec.myoperations.R

/**
 * The shape indices 0 to 3 used by the header must match the currentIndex values given to the
 * selectors below. Null or any other value means no tool is selected.
 */
@Composable
fun DrawingToolbar(
    onCancelClick: () -> Unit,
    onDoneClick: () -> Unit,
    onUndoClick: () -> Unit,
    selectedIndexUpdated: (Int) -> Unit,
    modifier: Modifier = Modifier,
    selectedShape: State<Int?> = mutableStateOf<Int?>(null),
    undoButtonVisible: MutableState<Boolean> = mutableStateOf(false),
    saveButtonVisible: MutableState<Boolean> = mutableStateOf(false)
) {
    // Border and background use the same 10 dp corner radius, so the translucent fill stays inside
    // the outline.
    Column(
        modifier = modifier
            .border(1.dp, Color.Black.copy(alpha = 0.5f), RoundedCornerShape(10.dp))
            .background(Color.White.copy(alpha = 0.6f), RoundedCornerShape(10.dp)),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The header follows the selected index. For example, selectedShape at 2 shows the circle
        // tool title, while null falls to the else branch and shows the generic drawing tools
        // title.
        Text(
            text = when (selectedShape.value) {
                0 -> stringResource(id = R.string.POLYGON_TOOL)
                1 -> stringResource(id = R.string.RECTANGLE_TOOL)
                2 -> stringResource(id = R.string.CIRCLE_TOOL)
                3 -> stringResource(id = R.string.ZONE_FREEHAND)
                else -> stringResource(id = R.string.ZONE_DRAWING_TOOLS)
            },
            color = Color.Black,
            modifier = Modifier.padding(top = 6.dp),
            fontSize = 12.sp

        )

        // The four selectors and the undo button are centered together as one group within the
        // padded width.
        Row(
            modifier = Modifier
                .padding(
                    start = 20.dp,
                    end = 10.dp
                )
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            // Every selector gets the same state and callback, and only currentIndex and the icon
            // differ. Each one highlights itself when its index equals selectedShape's value. The
            // first three add 5 dp end padding as spacing, and the freehand one has none because
            // the undo button follows it directly.
            ShapeSelector(
                modifier = Modifier.padding(0.dp, 0.dp, 5.dp, 0.dp),
                currentIndex = 0,
                iconRes = R.drawable.icon_drawing_polygon_avg,
                selectedIndex = selectedShape,
                selectedIndexUpdated = selectedIndexUpdated
            )
            ShapeSelector(
                modifier = Modifier.padding(0.dp, 0.dp, 5.dp, 0.dp),
                currentIndex = 1,
                iconRes = R.drawable.icon_drawing_square_avg,
                selectedIndex = selectedShape,
                selectedIndexUpdated = selectedIndexUpdated
            )
            ShapeSelector(
                modifier = Modifier.padding(0.dp, 0.dp, 5.dp, 0.dp),
                currentIndex = 2,
                iconRes = R.drawable.icon_drawing_circle_avg,
                selectedIndex = selectedShape,
                selectedIndexUpdated = selectedIndexUpdated
            )
            ShapeSelector(
                currentIndex = 3,
                iconRes = R.drawable.icon_drawing_freehand_avg,
                selectedIndex = selectedShape,
                selectedIndexUpdated = selectedIndexUpdated
            )
            // Undo is enabled only while undoButtonVisible is true, but it is never removed from
            // the layout. Its transparent background and zero elevation make it read as plain
            // text.
            Button(
                onClick = onUndoClick,
                enabled = undoButtonVisible.value,
                contentPadding = PaddingValues(0.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.Black.copy(alpha = 0.0f)
                ),
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp,
                    pressedElevation = 0.dp
                )
            ) {
                // The color is set here because the button background is transparent: black when
                // undo is enabled and gray600 when it is disabled, following the same flag as
                // enabled.
                Text(
                    text = stringResource(id = R.string.UNDO),
                    fontSize = 16.sp,
                    color = if (undoButtonVisible.value) Color.Black else colorResource(id = R.color.gray600),
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }

        // In the action row, both buttons take weight 1f, so they split the width left after the
        // 11 dp gap equally.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(
                    top = 6.dp,
                    bottom = 12.dp
                ),
            horizontalArrangement = Arrangement.spacedBy(11.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Cancel is flagged as secondary and gets no enabled state, unlike Done below.
            EditingToolbarButton(
                label = stringResource(id = R.string.CANCEL),
                modifier = Modifier
                    .weight(1f)
                    .height(40.dp),
                drawableResId = R.drawable.ic_close_grey,
                isSecondary = true,
                onChoreToolbarButtonClick = onCancelClick,
            )

            // Done receives saveButtonVisible as the MutableState object itself rather than its
            // value.
            EditingToolbarButton(
                label = stringResource(id = R.string.DONE),
                modifier = Modifier
                    .weight(1f)
                    .height(40.dp),
                drawableResId = R.drawable.icon_checkmark_colors_white_avg,
                isEnabled = saveButtonVisible,
                onChoreToolbarButtonClick = onDoneClick
            )

        }
    }

}
