package app.plan

import app.model.FieldEntity2
import app.viewmodel.mapping.ZalmeLorState
import java.util.Comparator

/** Orders entities by the visibility of their matching state in [states], visible ones first. */
class OrderedMatchComparator<T>(val states: List<ZalmeLorState>) : Comparator<T> {

    override fun compare(a: T, b: T): Int {
        val visibilityStates = states
        // first throws NoSuchElementException if either entity has no state in states. Arguments
        // are b then a, so a visible entity sorts before a hidden one.
        val state2 = visibilityStates.first { it.zalmeLor == b as FieldEntity2 }
        return compareValues(
            state2.visible, visibilityStates.first { it.zalmeLor == a as FieldEntity2 }.visible)

    }
}
