/*
 * Passes a result's drawable straight to the target without animation, sending successes to
 * onStart and errors to onError. DrawableFactory builds one for each request and, having no state,
 * treats all its instances as equal.
 */
package transition

import app.lifecycle2.ErrorResult
import app.lifecycle2.ImageResult
import app.lifecycle2.SuccessResult

class DrawableTransition(
    private val target: DrawableTarget,
    private val dataSource: ImageResult
) : Transition {

    override fun transition() {
        when (dataSource) {
            is SuccessResult -> target.onStart(dataSource.drawable)
            is ErrorResult -> target.onError(dataSource.drawable)
        }
    }

    class DrawableFactory : Transition.TransitionFactory {
        override fun create(target: DrawableTarget, dataSource: ImageResult) = DrawableTransition(target, dataSource)

        override fun equals(other: Any?) = other is DrawableFactory

        override fun hashCode() = DrawableFactory::class.java.hashCode()
    }
}
