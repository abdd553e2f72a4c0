/*
 * Applies three calls to the given scope, pairing scope members with members of machineRef,
 * scope.c and implementRef.
 */
package app.workorder

class ImplementConstraints(
    val machineRef: o2.g_2,
    val implementRef: o2.g_2
) : (o2.f_2) -> Unit {

    override fun invoke(scope: o2.f_2) {

        ls.o_2.a(scope.e, machineRef.g as o2.i_2.b_2)

        o2.h0_2.a(scope.d, scope.c.b as o2.i_2.c_2)

        ls.o_2.a(scope.g, implementRef.f as o2.i_2.b_2)
    }
}
