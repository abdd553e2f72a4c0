/*
 * One shared instance that first sets the scope's a and b, then pairs the scope's e, f and g with
 * three fields of its c.
 */
package app.workorder

object ConstraintsLambda : (o2.f_2) -> Unit
{
    override fun invoke(scope: o2.f_2)
    {
        scope.a(o2.w_2(o2.r_2.a))
        scope.b(o2.w_2(o2.t_2(40f)))

        // These casts run only after a and b are set.
        val col1_txt_start_to_image_end = scope.c.f as o2.i_2.b_2
        val col1_txt_top_to_image_top = scope.c.e as o2.i_2.c_2
        val col1_txt_end_to_chevron_start = scope.c.g as o2.i_2.b_2

        ls.o_2.a(scope.e, col1_txt_start_to_image_end)
        o2.h0_2.a(scope.f, col1_txt_top_to_image_top)
        ls.o_2.a(scope.g, col1_txt_end_to_chevron_start)
    }
}
