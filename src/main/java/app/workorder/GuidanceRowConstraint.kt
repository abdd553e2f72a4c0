/*
 * Like GuidanceCountConstraint, but the first helper call takes startRef.g instead of the scope's
 * c.f, and the last takes endRef.b.
 */
package app.workorder

import kotlin.jvm.internal.Lambda

class GuidanceRowConstraint(val startRef: o2.g_2, val endRef: o2.g_2) : Lambda<Unit>(1), (o2.f_2) -> Unit {
    override fun invoke(scope: o2.f_2) {
        scope.b(o2.w_2(o2.s_2.a))
        ls.o_2.a(scope.e, startRef.g as o2.i_2.b_2)
        o2.h0_2.a(scope.d, scope.c.b as o2.i_2.c_2)
        o2.h0_2.a(scope.f, endRef.b as o2.i_2.c_2)
    }
}
