package app.dispatch2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import u.f0_2
import u.g0_2
import u.h0_2
import u.j0_2
import u.p1_2
import u.q1_2

@Composable
fun rememberTransitionState(): g0_2 {
    // remember keeps one instance across recompositions, but a() runs again on every
    // recomposition, not only the first.
    val machine = remember { g0_2() }
    machine.a()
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
): g0_2.a_2<*, *> = rememberAnimatedValue(
    machine = machine,
    initial = 0f,
    target = targetValue,
    typeConverter = q1_2.a_5,
    animationSpec = animationSpec
)

@Composable
fun <T : Number> rememberAnimatedValue(
    machine: g0_2,
    initial: T,
    target: T,
    typeConverter: p1_2<T, *>,
    animationSpec: f0_2<T>,
): g0_2.a_2<T, *> {
    // Created once per call site, so later initial, target or animationSpec values never rebuild
    // the holder.
    val holder = remember {
        machine.a_2(initial, target, typeConverter, animationSpec)
    }

    // SideEffect runs after every successful recomposition with the current initial, target and
    // spec.
    SideEffect(h0_2(initial, holder, target, animationSpec))
    // Keyed on holder, which never changes, so this effect and its disposal each run once.
    DisposableEffect(holder, j0_2(machine, holder))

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
