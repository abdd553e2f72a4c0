/*
 * Renders two titled input sections inside a horizontally padded column: a single-line work order
 * field and a taller multi-line work instructions field. Each field shows text typed locally once
 * there is any, and otherwise the value from its LiveData. Every edit is passed to the caller's
 * callback and also stored in remembered local state. Validity LiveData switches a field's border
 * to the error color and adds a message below it. Focusing either field calls the scroll callback,
 * and the enabled flag applies to both fields at once.
 */
package app.workorder

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import app.theme.AppColors
import app.theme.AppTextStyles
import com.wellatec.myoperations.R

/**
 * Work order form.
 *
 * @param enabled Whether the form is enabled or not.
 * @param onWorkOrderValueChange The callback when work order value changes.
 * @param onWorkInstructionsValueChange The callback when work instruction value changes.
 * @param workOrderTextLiveData The work order live data.
 * @param workInstructionsTextLiveData The work instructions live data.
 * @param isWorkOrderValid For storing the status of work order validity.
 * @param isWorkInstructionValid For storing the status of work instruction validity.
 * @param scrollUpWhenTextFieldIsFocused The callback to scroll up when text field is focused.
 */
@Composable
fun WorkOrderForm(
    enabled: Boolean,
    onWorkOrderValueChange: (String) -> Unit,
    onWorkInstructionsValueChange: (String) -> Unit,
    workOrderTextLiveData: LiveData<String>,
    workInstructionsTextLiveData: LiveData<String>,
    isWorkOrderValid: LiveData<Boolean>,
    isWorkInstructionValid: LiveData<Boolean>,
    scrollUpWhenTextFieldIsFocused: (Boolean) -> Unit
) {
    // The initial value true means no error border or message is shown until the LiveData actually
    // emits false.
    val workOrderValid = isWorkOrderValid.observeAsState(true)
    val workInstructionValid = isWorkInstructionValid.observeAsState(true)
    // Plain Modifier used as the starting point for every modifier chain in this layout.
    val baseModifier = Modifier
    val horizontalPadding = 16.dp

    // Column layout holding the form's content
    Column(modifier = baseModifier.fillMaxWidth().padding(start = horizontalPadding, end = horizontalPadding)) {
        // The same title style and title spacing are reused for both section headings.
        val titleStyle = AppTextStyles.sectionTitle
        Text(stringResource(R.string.IWP_WORK_ORDER), style = titleStyle)
        val titleSpacing = 12.dp
        Spacer(baseModifier.height(titleSpacing))

        // Reads as an empty string until the LiveData emits its first value.
        val workOrder = workOrderTextLiveData.observeAsState("")
        // The holder is remembered, so typed text persists between calls.
        val order = remember { mutableStateOf("") }
        // Remembered so the same FocusRequester survives recomposition; the modifiers of both
        // fields attach this one instance.
        val focusRequester = remember { FocusRequester() }
        // Local text wins once it is non-empty, so typing "A" shows "A" even if the LiveData holds
        // "WO-12"; when local text is "" (nothing typed yet, or the field cleared), "WO-12" is
        // shown.
        val orderText: String = if (order.value.length > 0) order.value else workOrder.value
        val backgroundColor = Color.White
        val shape = RectangleShape
        // The scroll callback only ever gets true, and losing focus calls nothing.
        val workOrderFieldModifier = baseModifier.background(backgroundColor, shape).fillMaxWidth()
            .focusRequester(focusRequester)
            .onFocusChanged { focusState -> if (focusState.isFocused) scrollUpWhenTextFieldIsFocused(true) }

        // Used for both the focused and the unfocused border, so an invalid value stays in the
        // error color whether or not the field has focus.
        val workOrderBorderColor = if (workOrderValid.value == false) AppColors.error else AppColors.border
        val primaryText = AppColors.primaryText
        val cornerRadius = 4.dp
        val inputStyle = AppTextStyles.inputText
        // On each edit the callback runs first and the text is then stored locally, which makes
        // the local value the one displayed from then on.
        OutlinedTextField(
            value = orderText,
            onValueChange = { text: String ->
                onWorkOrderValueChange(text)
                order.value = text
            },
            modifier = workOrderFieldModifier,
            enabled = enabled,
            textStyle = inputStyle,
            singleLine = true,
            shape = RoundedCornerShape(cornerRadius),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = primaryText,
                focusedBorderColor = workOrderBorderColor,
                unfocusedBorderColor = workOrderBorderColor
            )
        )

        // Shown only while validity is explicitly false; both sections use the same string
        // resource for their message.
        if (workOrderValid.value == false) {
            Spacer(baseModifier.height(8.dp))
            Text(stringResource(R.string.IWP_LIST_ADDWORK_INSTRUCTION_MAXLIMIT_MESSAGE), style = AppTextStyles.errorText)
        }
        val sectionSpacing = 24.dp
        // Larger gap separating the work order section from the work instructions heading.
        Spacer(baseModifier.height(sectionSpacing))
        Text(stringResource(R.string.IWP_WORK_INSTRUCTIONS), style = titleStyle)
        Spacer(baseModifier.height(titleSpacing))

        // Same pattern as the work order field: empty until the LiveData emits, overridden by
        // non-empty local text.
        val workInstructions = workInstructionsTextLiveData.observeAsState("")
        val instructions = remember { mutableStateOf("") }
        val instructionsText: String =
            if (instructions.value.length > 0) {
                instructions.value
            } else {
                workInstructions.value
            }
        val borderColor = AppColors.border
        // Fixed 120dp height, and a 1dp border drawn in the default border color that does not
        // depend on validity, beneath the field's own outline.
        val instructionsFieldModifier = baseModifier.background(backgroundColor, shape).fillMaxWidth().height(120.dp)
            .border(1.dp, borderColor, shape)
            .focusRequester(focusRequester)
            .onFocusChanged { focusState -> if (focusState.isFocused) scrollUpWhenTextFieldIsFocused(true) }
        // An explicit false gives the error color; true, including the initial value, keeps the
        // normal border color.
        val instructionsBorderColor = if (workInstructionValid.value == false) AppColors.error else borderColor
        // Multi-line input that wraps up to six lines within the fixed height.
        OutlinedTextField(
            value = instructionsText,
            onValueChange = { text: String ->
                onWorkInstructionsValueChange(text)
                instructions.value = text
            },
            modifier = instructionsFieldModifier,
            enabled = enabled,
            textStyle = inputStyle,
            singleLine = false,
            maxLines = 6,
            shape = RoundedCornerShape(cornerRadius),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = primaryText,
                focusedBorderColor = instructionsBorderColor,
                unfocusedBorderColor = instructionsBorderColor
            )
        )

        // Error message below the instructions field, shown under the same rule as for the work
        // order field.
        if (workInstructionValid.value == false) {
            Spacer(baseModifier.height(8.dp))
            Text(stringResource(R.string.IWP_LIST_ADDWORK_INSTRUCTION_MAXLIMIT_MESSAGE), style = AppTextStyles.errorText)
        }
        // Trailing gap after the instructions section, matching the gap between the two sections.
        Spacer(baseModifier.height(sectionSpacing))
    }
}
