package com.wellatec.myoperations.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.google.android.material.textfield.MaterialAutoCompleteTextView as p

/**
 * Taps are reported through TapListener rather than the usual click listener, so a container can
 * treat a tap on this text view as its own click.
 */
class MyOpsAutoCompleteTextView(context: Context, attrs: AttributeSet) :
    p(context, attrs) {
    private var tapListener: TapListener? = null
    fun setOnTapListener(onTapListener: TapListener) {
        tapListener = onTapListener
    }

    init {
        // Setting onTouch and onClick CallBack to collect 2 events.
        // This setup is for allowing any custom view to register for click event for this AutoCompleteTextView
        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                requestFocusFromTouch()
            }
            // Returning true on ACTION_UP consumes it, so onTap fires here once per tap instead of
            // again through the click listener below.
            if (event.action == MotionEvent.ACTION_UP) {
                clearFocus()
                tapListener?.onTap()
                return@setOnTouchListener true
            }
            // Other actions return false so default touch handling still runs.
            false
        }
        setOnClickListener {
            tapListener?.onTap()
        }
    }

    fun interface TapListener {
        fun onTap()
    }
}
