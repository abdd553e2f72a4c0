/*
 * A bottom sheet fragment that can turn its usual back-press and swipe-down dismissal into an
 * onDismissed callback. With interception off the dialog behaves as a normal bottom sheet.
 * setInterceptBackPress switches three things together: the back-press override, the sheet's
 * hideable flag and a collapse listener.
 */
package app.ui2

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class DismissibleBottomSheet : BottomSheetDialogFragment() {
    private var interceptBackPress = false

    /**
     * Hook for subclasses. The empty default means intercepted back presses and collapses do
     * nothing unless a subclass overrides it.
     */
    protected open fun onDismissed(dismissalEventType: DismissalEvent) {

    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : BottomSheetDialog(requireContext(), theme) {
            override fun onBackPressed() {
                // With interception on, the dialog stays open and the subclass decides what
                // happens.
                if (interceptBackPress) {
                    onDismissed(DismissalEvent.BACK_PRESSED)
                } else {
                    super.onBackPressed()
                }
            }
        }.apply {
            dismissWithAnimation = true
            setOnShowListener(ShowListener(this@DismissibleBottomSheet))
        }
    }

    /**
     * Needs the dialog built by onCreateDialog, so call it only after the dialog exists.
     */
    protected fun setInterceptBackPress(intercept: Boolean) {
        interceptBackPress = intercept
        (dialog as BottomSheetDialog).setInterceptOnTouch(intercept)
    }

    private fun BottomSheetDialog.setInterceptOnTouch(intercept: Boolean) {
        val behavior = behavior
        val callback = stateCallback
        if (intercept) {
            behavior.isHideable = false
            behavior.addBottomSheetCallback(callback)
        } else {
            behavior.isHideable = true
            // Removing works only because the same stateCallback instance was added, which is why
            // it is held in a field.
            behavior.removeBottomSheetCallback(callback)
        }
    }

    private val stateCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The sheet cannot hide while intercepting, so dragging it down ends at collapsed,
                // and that is reported as a dismissal.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    onDismissed(DismissalEvent.STATE_COLLAPSED)
                }
            }
        }

    enum class DismissalEvent {
        BACK_PRESSED,
        STATE_COLLAPSED,
        CLOSE_BUTTON,
    }

    companion object {
        private const val DEFAULT_FLAGS = 0
    }
}
