package app.workorder

// Sets the element's width and links its anchors to the parent and to the reference.
class ConstraintBlock(private val reference: o2.g_2):
    (o2.f_2) -> Unit {
    /**
     * The casts below throw ClassCastException if either anchor is of another kind.
     */
    override fun invoke(constrainScope: o2.f_2) {
        constrainScope.b(o2.w_2(o2.s_2.a))
        val parent = constrainScope.c
        val parentHorizontalAnchor = parent.f as o2.i_2.b_2
        ls.o_2.a(constrainScope.e, parentHorizontalAnchor)
        val parentVerticalAnchor = parent.b as o2.i_2.c_2
        o2.h0_2.a(constrainScope.d, parentVerticalAnchor)
        // This anchor is linked to the reference rather than to the parent.
        val referenceVerticalAnchor = reference.b as o2.i_2.c_2
        o2.h0_2.a(constrainScope.f, referenceVerticalAnchor)
    }
}
