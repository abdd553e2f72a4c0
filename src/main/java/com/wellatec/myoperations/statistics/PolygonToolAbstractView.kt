/*
 * Compose-backed Android view that renders a DrawingToolbar and exposes its inputs to view-system
 * code. The three click callbacks live in Compose MutableState, so assigning one through its
 * property recomposes the toolbar with the new lambda. Undo and done visibility are MutableState
 * values passed straight through. The selected shape index is a LiveData that Content observes as
 * state and the toolbar writes back into.
 */
package com.wellatec.myoperations.statistics

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.MutableLiveData
import app.ui.widgets.DrawingToolbar

class PolygonToolAbstractView(context: Context, attributeSet: AttributeSet?) :
    AbstractComposeView(context, attributeSet) {
    /**
     * Holds a no-op until a handler is assigned, so the toolbar can render first.
     */
    val onCancelClickState = mutableStateOf(NoOpAction)

    var onCancelClick: () -> Unit
        set(value) {
            onCancelClickState.value = value
        }
        get() = onCancelClickState.value

    val onDoneClickState = mutableStateOf(NoOpActionTwo)

    var onDoneClick: () -> Unit
        set(value) {
            onDoneClickState.value = value
        }
        get() = onDoneClickState.value

    val onUndoClickState = mutableStateOf(NoOpActionThree)

    var onUndoClick: () -> Unit
        set(value) {
            onUndoClickState.value = value
        }
        get() = onUndoClickState.value

    var undoEnabled: MutableState<Boolean>
    var doneEnabled: MutableState<Boolean>
    var selectedIndex: MutableLiveData<Int?>

    init {
        undoEnabled = mutableStateOf(false)
        doneEnabled = mutableStateOf(false)
        // Starts null until the toolbar reports an index.
        selectedIndex = MutableLiveData(null as Int?)
    }

    @Composable
    override fun Content() {
        val index = selectedIndex.observeAsState()


        // selectedIndexUpdated writes only a changed index: with a current value of 2, an update
        // of 2 does nothing and an update of 3 stores 3, so observers hear no repeats.
        DrawingToolbar(
            onCancelClick = onCancelClick,
            onDoneClick = onDoneClick,
            onUndoClick = onUndoClick,
            selectedIndexUpdated = {
                if (selectedIndex.value == null) selectedIndex.value = it
                else if (selectedIndex.value != null && selectedIndex.value != it) selectedIndex.value =
                    it
            },
            selectedShape = index,
            undoButtonVisible = undoEnabled,
            saveButtonVisible = doneEnabled,
        )
    }
}

/**
 * One no-op lambda per callback, used as the initial state values.
 */
private val NoOpActionThree: () -> Unit = {}

private val NoOpActionTwo: () -> Unit = {}

private val NoOpAction: () -> Unit = {}
