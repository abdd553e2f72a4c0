/*
 * Turns off swipe-to-dismiss on the view of the snackbar held by service after that view is laid
 * out. It then unregisters itself, so the behavior is swapped only on the first layout pass.
 */
package com.wellatec.myoperations.service

import android.view.View
import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.snackbar.Snackbar
import message.Snackbar2

class RemoveSwipeSupportListener(val service: Snackbar2) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        service.apply {
            (bar.view.layoutParams as? CoordinatorLayout.LayoutParams)?.apply {
                behavior = object : SwipeDismissBehavior<Snackbar.SnackbarLayout>() {
                    override fun canSwipeDismissView(child: View): Boolean = false
                }

                bar.view.layoutParams = this
            }

            bar.view.viewTreeObserver.apply {
                removeOnGlobalLayoutListener(this@RemoveSwipeSupportListener)
            }
        }
    }
}
