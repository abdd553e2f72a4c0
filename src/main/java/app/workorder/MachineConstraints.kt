/*
 * Applies three calls to the given scope, pairing scope members with members of machineRef,
 * implementRef and operatorRef, one each.
 */
package app.workorder

class MachineConstraints(
    val machineRef: o2.g_2,
    val implementRef: o2.g_2,
    val operatorRef: o2.g_2
) : (o2.f_2) -> Unit
{
    override fun invoke(scope: o2.f_2) {
        ls.o_2.a(scope.e, machineRef.g as o2.i_2.b_2)

        o2.h0_2.a(scope.d, implementRef.d as o2.i_2.c_2)

        o2.h0_2.a(scope.f, operatorRef.b as o2.i_2.c_2)
    }
}
