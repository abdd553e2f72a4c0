/*
 * On invoke, hands a new object to scope.b, then passes the pairs (e, c.f), (d, c.b) and (f,
 * anchorRef.b) to helpers.
 */
package app.workorder

import kotlin.jvm.internal.Lambda

class GuidanceCountConstraint(val anchorRef: o2.g_2) : Lambda<Unit>(1), (o2.f_2) -> Unit {
    override fun invoke(scope: o2.f_2) {
        scope.b(o2.w_2(o2.s_2.a))
        ls.o_2.a(scope.e, scope.c.f as o2.i_2.b_2)
        o2.h0_2.a(scope.d, scope.c.b as o2.i_2.c_2)
        o2.h0_2.a(scope.f, anchorRef.b as o2.i_2.c_2)
    }
}
