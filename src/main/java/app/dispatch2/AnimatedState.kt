package app.dispatch2

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import androidx.compose.animation.core.InfiniteRepeatableSpec as f0_2
import androidx.compose.animation.core.InfiniteTransition as g0_2
import androidx.compose.animation.core.TwoWayConverter as p1_2

@Composable
fun rememberTransitionState(): g0_2 {
    // remember keeps one instance across recompositions; it runs again on every recomposition.
    val machine = rememberInfiniteTransition()
    return machine
}

/**
 * The animated value always starts from 0f, whatever targetValue is on first composition.
 */
@Composable
fun rememberAnimatedFloat(
    machine: g0_2,
    targetValue: Float,
    animationSpec: f0_2<Float>
): State<Float> = rememberAnimatedValue(
    machine = machine,
    initial = 0f,
    target = targetValue,
    typeConverter = Float.VectorConverter,
    animationSpec = animationSpec
)

@Composable
fun <T : Number, V : AnimationVector> rememberAnimatedValue(
    machine: g0_2,
    initial: T,
    target: T,
    typeConverter: p1_2<T, V>,
    animationSpec: f0_2<T>,
): State<T> {
    // Created once per call site; after every recomposition it takes the current initial,
    // target and spec, and it is removed from machine when it leaves the composition.
    val holder = machine.animateValue(initial, target, typeConverter, animationSpec)

    return holder
}

// Combines six flows by pairing two three-flow combinations.
fun combineFlows(
    flow: Flow<*>,
    flow2: Flow<*>,
    flow3: Flow<*>,
    flow4: Flow<*>,
    flow5: Flow<*>,
    flow6: Flow<*>,
    mapper: suspend (Any?, Any?, Any?, Any?, Any?, Any?) -> Any?
): Flow<Any?> {
    // Emits nothing until all six flows have emitted at least once; afterwards any new value
    // re-runs mapper with the latest of each.
    val leftFlow: Flow<Triple<Any?, Any?, Any?>> = combine(
        flow, flow2, flow3
    ) { first, second, third -> Triple(first, second, third) }
    val rightFlow: Flow<Triple<Any?, Any?, Any?>> = combine(
        flow4, flow5, flow6
    ) { fourth, fifth, sixth -> Triple(fourth, fifth, sixth) }
    return combine(leftFlow, rightFlow) { left, right ->
        val (params, user, error) = left
        val (text, visibility, merged) = right
        mapper(params, user, error, text, visibility, merged)
    }
}
