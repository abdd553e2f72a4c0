package app.workorder

import a1.j1_2
import androidx.compose.ui.platform.o3_2
import app.theme.AppColors
import app.theme.AppTextStyles
import com.wellatec.myoperations.R
import h0.e6_2
import h0.l5_2
import h0.t1_2
import j0.b2_2
import j0.f3_2
import j0.n1_2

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
@Suppress("UNCHECKED_CAST")
fun WorkOrderForm(
    enabled: Boolean,
    onWorkOrderValueChange: (String) -> Unit,
    onWorkInstructionsValueChange: (String) -> Unit,
    workOrderTextLiveData: androidx.lifecycle.m0_2<String>,
    workInstructionsTextLiveData: androidx.lifecycle.m0_2<String>,
    isWorkOrderValid: androidx.lifecycle.m0_2<Boolean>,
    isWorkInstructionValid: androidx.lifecycle.m0_2<Boolean>,
    scrollUpWhenTextFieldIsFocused: (Boolean) -> Unit,
    composer: j0.h_2,
    changed: Int
) {
    val group: j0.i_2 = composer.i(-368234788)
    // Only an explicit false marks a field invalid. A null value leaves the normal border and
    // hides the error text.
    val workOrderValid = m2.n_2.f(isWorkOrderValid, true, group)
    val workInstructionValid = m2.n_2.f(isWorkInstructionValid, true, group)
    val baseModifier = v0.h_2.a_2.a
    val horizontalPadding = 16f
    val columnModifier = q.b_2.E(z.g1_2.g(baseModifier), horizontalPadding, 0f, horizontalPadding, 0f, 10)

    // Column layout node holding the form's content
    group.t(-483455358)
    val measurePolicy = z.o_2.a(z.d_2.b, v0.a_2.a_3.j, group)
    group.t(-1323940314)
    val density = group.A(androidx.compose.ui.platform.z0_2.e_4) as k2.b_2
    val layoutDirection = group.A(androidx.compose.ui.platform.z0_2.k_3) as k2.j_2
    val viewConfiguration = group.A(androidx.compose.ui.platform.z0_2.o_3) as o3_2
    val nodeFactory = q1.g_2.a_2.b_4
    val columnContent = o1.t_2.b(columnModifier)
    // Setting up the column needs group.a to be a j0.d_2. Otherwise f.a_2.r() runs and a
    // NullPointerException is thrown.
    if (group.a !is j0.d_2) {
        f.a_2.r()
        throw NullPointerException()
    }
    group.y()
    if (group.L) {
        group.a(nodeFactory)
    } else {
        group.n()
    }
    group.x = false
    f3_2.a(group, measurePolicy, q1.g_2.a_2.e_4)
    f3_2.a(group, density, q1.g_2.a_2.d_4)
    f3_2.a(group, layoutDirection, q1.g_2.a_2.f)
    t.i_2.a(
        0,
        columnContent,
        j0.c1_2.a(group, viewConfiguration, q1.g_2.a_2.g, group),
        group,
        2058660585,
        -1163856341
    )

    val workOrderTitle = a0.e_2.x(R.string.IWP_WORK_ORDER, group)
    val titleStyle = AppTextStyles.sectionTitle
    e6_2.b(
        workOrderTitle,
        null,
        0L,
        0L,
        null,
        null,
        null,
        0L,
        null,
        null,
        0L,
        0,
        false,
        0,
        null,
        titleStyle,
        group,
        0,
        196608,
        32766
    )
    val titleSpacing = 12f
    g0.g_2.a(z.g1_2.h(baseModifier, titleSpacing), group, 6)

    val workOrder = m2.n_2.f(workOrderTextLiveData, "", group)
    group.t(-492369756)
    // A new holder is made only when the slot reads back as empty. Otherwise the stored one is
    // reused, so typed text persists between calls.
    var orderSlot = group.c0()
    val empty = j0.h_2.a_2.a
    if (orderSlot === empty) {
        orderSlot = d9.d_2.w("")
        group.H0(orderSlot)
    }
    group.S(false)
    val order = orderSlot as n1_2<String>

    group.t(-492369756)
    var focusRequesterSlot = group.c0()
    if (focusRequesterSlot === empty) {
        // This one focus requester is also attached to the instructions field.
        focusRequesterSlot = y0.y_2()
        group.H0(focusRequesterSlot)
    }
    group.S(false)
    val focusRequester = focusRequesterSlot as y0.y_2

    // The live data value is shown until local text exists. Clearing the field to "" makes the
    // live data value show again.
    val orderText: String = if (order.value.length > 0) order.value else workOrder.value
    val backgroundColor = a1.w0_2.g
    val shape = j1_2.a
    val workOrderModifier = y0.a0_2.a(
        z.g1_2.g(d9.d_2.e(baseModifier, backgroundColor, shape)),
        focusRequester
    )
    group.t(1157296644)
    val scrollCallbackChanged = group.H(scrollUpWhenTextFieldIsFocused)
    var onWorkOrderFocusChanged = group.c0()
    // The focus lambda is rebuilt when the scroll callback changes. The callback only ever gets
    // true, and losing focus calls nothing.
    if (scrollCallbackChanged || onWorkOrderFocusChanged === empty) {
        onWorkOrderFocusChanged = { focusState: y0.c0_2 ->
            if (focusState.isFocused) {
                scrollUpWhenTextFieldIsFocused(true)
            }
        }
        group.H0(onWorkOrderFocusChanged)
    }
    group.S(false)
    val workOrderFieldModifier = y0.b_2.a(workOrderModifier, onWorkOrderFocusChanged as (y0.c0_2) -> Unit)

    // Focused and unfocused borders are always the same colour: the error colour when invalid,
    // otherwise the border colour.
    val workOrderFocusedColor = if (workOrderValid.value == false) AppColors.error else AppColors.border
    val workOrderUnfocusedColor = if (workOrderValid.value == false) AppColors.error else AppColors.border
    val primaryText = AppColors.primaryText
    val workOrderColors = l5_2.c(primaryText, workOrderFocusedColor, workOrderUnfocusedColor, 0L, group, 2097047)
    val cornerRadius = 4f
    val workOrderShape = e0.f_2.a(cornerRadius)
    val inputStyle = AppTextStyles.inputText

    group.t(511388516)
    // Non-short-circuit `or` makes both H calls run on every pass, even when the first reports a
    // change.
    val orderCallbacksChanged = group.H(onWorkOrderValueChange) or group.H(order)
    var onOrderChange = group.c0()
    if (orderCallbacksChanged || onOrderChange === empty) {
        // The outer callback gets the text before local state is updated.
        onOrderChange = { text: String ->
            onWorkOrderValueChange(text)
            order.value = text
        }
        group.H0(onOrderChange)
    }
    group.S(false)
    // Bits 1–3 of changed move to bits 10–12, and 0x30000 is set. Example: changed = 6 gives 0xC00
    // | 0x30000 = 0x30C00.
    val textFieldChanged = ((changed shl 9) and 0x1c00) or 0x30000
    t1_2.a(
        orderText,
        onOrderChange as (String) -> Unit,
        workOrderFieldModifier,
        enabled,
        false,
        inputStyle,
        null,
        null,
        null,
        null,
        false,
        null,
        null,
        null,
        true,
        0,
        null,
        workOrderShape,
        workOrderColors,
        group,
        textFieldChanged,
        24576,
        114640
    )

    group.t(-110976926)
    // Both fields show the same max-limit message resource when invalid.
    if (workOrderValid.value == false) {
        g0.g_2.a(z.g1_2.h(baseModifier, 8f), group, 6)
        e6_2.b(
            a0.e_2.x(R.string.IWP_LIST_ADDWORK_INSTRUCTION_MAXLIMIT_MESSAGE, group),
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            null,
            AppTextStyles.errorText,
            group,
            0,
            196608,
            32766
        )
    }
    group.S(false)
    val sectionSpacing = 24f
    g0.g_2.a(z.g1_2.h(baseModifier, sectionSpacing), group, 6)
    e6_2.b(
        a0.e_2.x(R.string.IWP_WORK_INSTRUCTIONS, group),
        null,
        0L,
        0L,
        null,
        null,
        null,
        0L,
        null,
        null,
        0L,
        0,
        false,
        0,
        null,
        titleStyle,
        group,
        0,
        196608,
        32766
    )
    g0.g_2.a(z.g1_2.h(baseModifier, titleSpacing), group, 6)

    val workInstructions = m2.n_2.f(workInstructionsTextLiveData, "", group)
    group.t(-492369756)
    var instructionsSlot = group.c0()
    if (instructionsSlot === empty) {
        instructionsSlot = d9.d_2.w("")
        group.H0(instructionsSlot)
    }
    group.S(false)
    val instructions = instructionsSlot as n1_2<String>
    val instructionsText: String =
        if (instructions.value.length > 0) {
            instructions.value
        } else {
            workInstructions.value
        }
    // Unlike the work order field, the instructions box has a fixed height of 120 and a 1-wide
    // border.
    val instructionsBox = z.g1_2.h(z.g1_2.g(d9.d_2.e(baseModifier, backgroundColor, shape)), 120f)
    val borderColor = AppColors.border
    val instructionsModifier = y0.a0_2.a(l8.y_2.b(instructionsBox, 1f, borderColor, shape), focusRequester)
    group.t(1157296644)
    val scrollCallbackChangedAgain = group.H(scrollUpWhenTextFieldIsFocused)
    var onInstructionsFocusChanged = group.c0()
    if (scrollCallbackChangedAgain || onInstructionsFocusChanged === empty) {
        onInstructionsFocusChanged = { focusState: y0.c0_2 ->
            if (focusState.isFocused) {
                scrollUpWhenTextFieldIsFocused(true)
            }
        }
        group.H0(onInstructionsFocusChanged)
    }
    group.S(false)
    val instructionsFieldModifier =
        y0.b_2.a(instructionsModifier, onInstructionsFocusChanged as (y0.c0_2) -> Unit)
    val instructionsColors = l5_2.c(
        primaryText,
        if (workInstructionValid.value == false) AppColors.error else borderColor,
        if (workInstructionValid.value == false) AppColors.error else borderColor,
        0L,
        group,
        2097047
    )
    val instructionsShape = e0.f_2.a(cornerRadius)

    group.t(511388516)
    val instructionsCallbacksChanged = group.H(onWorkInstructionsValueChange) or group.H(instructions)
    var onInstructionsChange = group.c0()
    if (instructionsCallbacksChanged || onInstructionsChange === empty) {
        onInstructionsChange = { text: String ->
            onWorkInstructionsValueChange(text)
            instructions.value = text
        }
        group.H0(onInstructionsChange)
    }
    group.S(false)
    t1_2.a(
        instructionsText,
        onInstructionsChange as (String) -> Unit,
        instructionsFieldModifier,
        enabled,
        false,
        inputStyle,
        null,
        null,
        null,
        null,
        false,
        null,
        null,
        null,
        false,
        6,
        null,
        instructionsShape,
        instructionsColors,
        group,
        textFieldChanged,
        196608,
        98256
    )

    group.t(-110975009)
    if (workInstructionValid.value == false) {
        g0.g_2.a(z.g1_2.h(baseModifier, 8f), group, 6)
        e6_2.b(
            a0.e_2.x(R.string.IWP_LIST_ADDWORK_INSTRUCTION_MAXLIMIT_MESSAGE, group),
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            null,
            AppTextStyles.errorText,
            group,
            0,
            196608,
            32766
        )
    }
    group.S(false)
    g0.g_2.a(z.g1_2.h(baseModifier, sectionSpacing), group, 6)

    // Keep this run of S calls in step with the t and y calls that opened the column. Adding or
    // removing one shifts the pairing.
    group.S(false)
    group.S(false)
    group.S(true)
    group.S(false)
    group.S(false)

    // The restart lambda calls the form again with the same arguments and bit 0 of changed set.
    // Example: 6 becomes 7.
    val restartScope: b2_2? = group.V()
    if (restartScope != null) {
        restartScope.d = { nextComposer: j0.h_2, _: Int ->
            WorkOrderForm(
                enabled,
                onWorkOrderValueChange,
                onWorkInstructionsValueChange,
                workOrderTextLiveData,
                workInstructionsTextLiveData,
                isWorkOrderValid,
                isWorkInstructionValid,
                scrollUpWhenTextFieldIsFocused,
                nextComposer,
                changed or 1
            )
        }
    }
}
