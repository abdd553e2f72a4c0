/*
 * Hands an image result to a DrawableTarget in one of two ways: it either cross-fades from the
 * target's current drawable or, through DrawableTransition, passes the result drawable straight
 * on. CrossFadeFactory makes the choice, and only successful results that did not come from the
 * memory cache get a cross-fade. Both classes reject a duration of zero or less at construction.
 * Factories compare equal when their duration and cross-fade flag match.
 */
package transition

import app.lifecycle2.ErrorResult
import app.lifecycle2.ImageResult
import app.lifecycle2.SuccessResult
import app.pagecache.DataSource
import drawable.CrossFadeDrawable

class CrossFadeTransition(
    private val target: DrawableTarget,
    private val dataSource: ImageResult,
    private val durationMillis: Int,
    private val isCrossFadeEnabled: Boolean
) : Transition {

    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        // The fifth argument is true for error results and for successes whose placeholder was not
        // cached, and false only for a success with a cached placeholder.
        val crossFade = CrossFadeDrawable(
            target.drawable,
            dataSource.drawable,
            dataSource.request.scale,
            durationMillis,
            dataSource !is SuccessResult || !dataSource.isPlaceholderCached,
            isCrossFadeEnabled
        )

        // A result that is neither a success nor an error falls through the when and reaches no
        // target callback.
        when (dataSource) {
            is SuccessResult -> target.onStart(crossFade)
            is ErrorResult -> target.onError(crossFade)
        }
    }

    class CrossFadeFactory(
        private val defaultDurationMillis: Int = 100
    ) : Transition.TransitionFactory {

        /**
         * This is fixed at false, so every transition this factory builds passes false as its
         * enable flag.
         */
        private val isCrossFadeEnabled = false

        init {
            require(defaultDurationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: DrawableTarget, dataSource: ImageResult): Transition {
            // Only successful results that did not come from the memory cache are cross-faded
            if (dataSource !is SuccessResult) return DrawableTransition(target, dataSource)
            return when {
                dataSource.dataSource == DataSource.MEMORY_CACHE -> {
                    DrawableTransition(target, dataSource)
                }
                else -> {
                    CrossFadeTransition(target, dataSource, defaultDurationMillis, isCrossFadeEnabled)
                }
            }
        }

        override fun equals(other: Any?) = other is CrossFadeFactory &&
                defaultDurationMillis == other.defaultDurationMillis &&
                isCrossFadeEnabled == other.isCrossFadeEnabled

        override fun hashCode() = 31 * defaultDurationMillis + isCrossFadeEnabled.hashCode()
    }
}
