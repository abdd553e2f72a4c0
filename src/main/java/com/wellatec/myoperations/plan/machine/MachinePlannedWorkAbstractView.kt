package com.wellatec.myoperations.plan.machine

import android.content.Context
import android.util.AttributeSet

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.MutableLiveData

import app.zalmelor.MachineZalmeLor
import app.zalmelor.NoOpAction
import app.zalmelor.NoOpZalmeLorAction
import app.zalmelor.NoOpZalmeLorConsumer
import app.zalmelor.ZalmeLorListScreen

import androidx.compose.runtime.livedata.observeAsState

import com.wellatec.myoperations.data.pojo.ZalmeLorListObject

import androidx.compose.runtime.mutableStateOf

/**
 * Hosts ZalmeLorListScreen inside a classic View hierarchy, so it can be declared in XML
 * layouts; the default style attribute is fixed to 0.
 */
class MachinePlannedWorkAbstractView(context: Context, attrs: AttributeSet?) :
        AbstractComposeView(context, attrs, 0) {

    val workDefinitions = MutableLiveData<List<MachineZalmeLor>>()
    val editButtonEnabled = MutableLiveData<Boolean>()

    /**
     * Starts as a no-op so the screen can be composed before a caller assigns a real handler. The
     * same applies to the edit and directions actions below.
     */
    private val backActionState = mutableStateOf<() -> Unit>(NoOpAction)
    var backAction: () -> Unit
        get() = backActionState.value
        set(value) {
            backActionState.value = value
        }

    private val editActionState =
            mutableStateOf<(ZalmeLorListObject) -> Unit>(NoOpZalmeLorAction)
    var editAction: (ZalmeLorListObject) -> Unit
        get() = editActionState.value
        set(value) {
            editActionState.value = value
        }

    private val directionsActionState =
            mutableStateOf<(ZalmeLorListObject) -> Unit>(NoOpZalmeLorConsumer)
    var directionsAction: (ZalmeLorListObject) -> Unit
        get() = directionsActionState.value
        set(value) {
            directionsActionState.value = value
        }

    @Composable
    override fun Content() {

        // A MutableLiveData created without an initial value holds null until something is posted,
        // so the screen must handle null lists; the edit flag reads false until then.
        val workDefinitionsState = workDefinitions.observeAsState()
        val editAllowedState = editButtonEnabled.observeAsState(false)

        ZalmeLorListScreen(
            workDefinitionsState,
            editAllowedState,
            backAction,
            editAction,
            directionsAction
        )
    }
}
