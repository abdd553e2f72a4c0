/*
 * Shows a location-sharing icon that switches to a warning or error badge as the accuracy value
 * rises, and pulses its alpha and scale while no badge is shown. setAccuracy picks the badge level
 * and fills BadgeIconCache on the first level change. It swaps the bitmap only when the level
 * changes, then starts or stops the pulse. The animating flag records whether the pulse runs, so
 * repeated updates do not restart it.
 */
package com.wellatec.myoperations.mobile_location_tracking

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.graphics.drawable.toBitmap
import common.ui.icons.badge.BadgeIconCache
import common.ui.icons.badge.BadgeType
import com.wellatec.myoperations.R

class MltPulsingImageButton(context: Context, attrs: AttributeSet?) :
    AppCompatImageButton(context, attrs, 0) {

    // animate based on accuracy
    var animating = false

    /** Pulsing alpha and scaling */
    private val pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(
        this,
        PropertyValuesHolder.ofFloat("alpha", 1f, 0.4f),
        PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1.1f),
        PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1.1f)
    ).apply {
        // Each pass takes 800 ms, and REVERSE with INFINITE swings the values back and forth until
        // cancelled.
        duration = 800
        repeatMode = ObjectAnimator.REVERSE
        repeatCount = ObjectAnimator.INFINITE
    }

    fun startPulse() {
        pulseAnimator.start()
        animating = true
    }

    /**
     * cancel leaves the view at whatever alpha and scale it had reached, so full opacity and
     * normal size are restored here.
     */
    fun stopPulse() {
        pulseAnimator.cancel()
        alpha = 1f
        scaleX = 1f
        scaleY = 1f
        animating = false
    }

    private var badgeType: BadgeType? = null
    private val iconCache = BadgeIconCache()
    fun setAccuracy(accuracy: Float) {

        // Higher values are worse: 70 gives ERROR, 64 or exactly 45 gives WARNING, and 44.9 gives
        // no badge.
        val currentBadgeType = when {
            accuracy > 64 -> BadgeType.ERROR_BADGE
            accuracy >= 45 -> BadgeType.WARNING_BADGE
            else -> BadgeType.NO_BADGE
        }

        // badgeType starts null, so the first call always sets an image; later calls with the same
        // level skip the bitmap swap.
        if (badgeType != currentBadgeType) {
            badgeType = currentBadgeType

            // caching of icons
            with(iconCache) {
                // Each icon is built only once and reused on every later level change.
                if (baseIcon == null) {
                    baseIcon = context.resources.getDrawable(
                        R.drawable.icon_mobile_location_sharing_avg, null
                    ).let {
                        it.toBitmap()
                    }
                }
                if (warningIcon == null) {
                    warningIcon = createIcon(context, BadgeType.WARNING_BADGE)
                }
                if (errorIcon == null) {
                    errorIcon = createIcon(context, BadgeType.ERROR_BADGE)
                }
            }

            setImageBitmap(
                when (currentBadgeType) {
                    BadgeType.NO_BADGE -> iconCache.baseIcon
                    BadgeType.WARNING_BADGE -> iconCache.warningIcon
                    BadgeType.ERROR_BADGE -> iconCache.errorIcon
                }
            )
        }

        // The animating check keeps the running animator from restarting on each update; any badge
        // stops the pulse.
        if (badgeType == BadgeType.NO_BADGE && !animating) {
            startPulse()
        } else if (badgeType != BadgeType.NO_BADGE) {
            stopPulse()
        }
    }
}
