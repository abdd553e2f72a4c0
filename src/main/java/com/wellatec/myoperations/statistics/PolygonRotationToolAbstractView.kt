/*
 * Compose-backed Android view that shows a RotationSlider and keeps its value in a LiveData.
 * View-system code can observe or set the rotation there, and the slider writes each change back
 * into the same LiveData.
 */
package com.wellatec.myoperations.statistics

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.MutableLiveData
import app.ui.widgets.RotationSlider

class PolygonRotationToolAbstractView(context: Context, attributeSet: AttributeSet?) :
    AbstractComposeView(context, attributeSet) {

    /** Java sees it as get/setRotationData, apart from View.getRotation(). */
    @get:JvmName("getRotationData") @set:JvmName("setRotationData")
    var rotation: MutableLiveData<Float>

    init {
        rotation = MutableLiveData(0f)
    }

    @Composable
    override fun Content() {
        // This local shadows the property, so writes below go through this.rotation.
        val rotation = this.rotation.observeAsState()

        RotationSlider(rotationUpdated = { this.rotation.value = it },
            rotation = rotation)
    }
}
