/*
 * Applies a fixed set of calls to the scope it is given: wraps a base value and the number 40 for
 * scope.a and scope.b, then pairs three scope members with members of scope.c.
 */
package app.workorder

object DefaultConstraints : (o2.f_2) -> Unit {
    override fun invoke(scope: o2.f_2) {
        val baseDimension = o2.r_2.a
        scope.a(o2.w_2(baseDimension))
        val fixedDimension = o2.t_2(40)
        scope.b(o2.w_2(fixedDimension))
        val parent = scope.c
        ls.o_2.a(scope.e, parent.f as o2.i_2.b_2)
        o2.h0_2.a(scope.f, parent.e as o2.i_2.c_2)
        ls.o_2.a(scope.g, parent.g as o2.i_2.b_2)
    }
}
