/*
 * Fades the view's alpha from 1 to 0.2 and back, 800 ms each way, repeating until stopPulsing
 * cancels it and restores full opacity.
 */
package com.wellatec.myoperations.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Marks an operation in progress: fades in and out while pulsing.
 */
class PulsingBeacon(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val pulse = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0.2f).apply {
        duration = 800L
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
    }

    fun startPulsing() {
        // The isStarted check keeps a repeated call from restarting the fade midway.
        if (!pulse.isStarted) pulse.start()
    }

    fun stopPulsing() {
        pulse.cancel()
        // cancel leaves alpha wherever the fade stopped, so it is reset here.
        alpha = 1f
    }

    fun start() = startPulsing()

    fun stop() = stopPulsing()
}
