package app.workorder

import w.b3_2

suspend fun WorkUiSuspend(state: b3_2)
{
    // Passes state.e() minus state.f(); e.g. 10 and 4 give 6, and it may be negative.
    x.q0_2.c(state, (state.e() - state.f()))
}
