package app.layout.transitions

import android.animation.LayoutTransition
import android.view.View
import android.view.ViewGroup
import app.layout.config.LayoutConfig
import app.util.orElseCompute

/**
 * This method ensures that a [LayoutTransition] is present on the parent view. If there is none, it
 * creates one.
 */
fun ensureLayoutTransition(parent: ViewGroup, config: LayoutConfig) {
    // Set when the transition is made here, so the snapshot records whether the parent already had
    // one.
    var transitionCreated = false
    // Reading the current transition may fail; treat that as no transition.
    val existingTransition = try {
        parent.layoutTransition
    } catch (e: Exception) {
        null
    }
    val transition = existingTransition.orElseCompute {
        transitionCreated = true
        LayoutTransition()
    }
    // If no snapshot of the transition state is available, create one.
    if (config.transitionSnapshot == null) {
        // Only the first snapshot is kept, so it holds the state from before this code first
        // touched the parent.
        config.transitionSnapshot = LayoutConfig.TransitionSnapshot(
            transitionDuration = transition.getDuration(LayoutTransition.CHANGING),
            wasCreated = transitionCreated,
            changingEnabled = transition.isTransitionTypeEnabled(LayoutTransition.CHANGING),
            disappearingEnabled = transition.isTransitionTypeEnabled(
                LayoutTransition.DISAPPEARING
            )
        )
    }
    // Set transition to parent.
    parent.layoutTransition = transition
}

/**
 * This method applies a minimum height from [config], including the vertical padding, to [view]
 * if it has none. If [enforceTransition] is set, it also ensures a [LayoutTransition] on the parent.
 */
fun applyMinHeight(view: View, config: LayoutConfig, enforceTransition: Boolean) {
    // Include padding in minimum height.
    val additionalMinHeight = view.paddingTop + view.paddingBottom
    // An existing positive minimum height is kept. Example: minHeight 48 with padding 8 and 8
    // gives 64.
    if (view.minimumHeight <= 0) {
        view.minimumHeight = (config.minHeight + additionalMinHeight).toInt()
    }
    // Ensure that a transition exists.
    if (view.parent is ViewGroup && enforceTransition) {
        // The parent is changed only when requested and when it is a ViewGroup.
        ensureLayoutTransition(parent = view.parent as ViewGroup, config = config)
    }
}
