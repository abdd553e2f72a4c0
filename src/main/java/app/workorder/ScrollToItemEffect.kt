package app.workorder

import w.b3_2
import x.q0_2

/**
 * This is a suspend function, so it can only be called from a coroutine or another suspend
 * function.
 */
suspend fun app.workorder.ScrollToItemEffect() {
    q0_2.c(this, e() - f())
}
