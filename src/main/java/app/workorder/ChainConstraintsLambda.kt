/*
 * Takes three values by cast, from ref, from the scope's parent c and from texta, and pairs each
 * with the scope's e, d and g in fixed order.
 */
package app.workorder

class ChainConstraintsLambda(
    private val ref: o2.g_2,
    private val texta: o2.g_2
) : (o2.f_2) -> Unit
{
    override fun invoke(scope: o2.f_2)
    {
        val scope_d = scope.d
        val scope_g = scope.g

        // Each cast throws ClassCastException on another type.
        val ref_g = ref.g as o2.i_2.b_2
        val parent_b = scope.c.b as o2.i_2.c_2
        val texta_f = texta.f as o2.i_2.b_2

        ls.o_2.a(scope.e, ref_g)
        o2.h0_2.a(scope_d, parent_b)
        ls.o_2.a(scope_g, texta_f)
    }
}
