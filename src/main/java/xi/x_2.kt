package xi

/** Skeleton settings of a view, kept in its tag [t]. */
class x_2 {
    companion object {
        const val t = 0x5ce1e7
    }
}

/** Skeleton settings as laid out for one view. */
class h_2(val a: x_2)

/** Skeleton settings wrapped for the skeleton drawable. */
class w_2(val a: h_2)

/** Reads the corner radii of a background; throws when it has none. */
class n_2(private val drawable: android.graphics.drawable.GradientDrawable) : () -> yi.c_2 {
    override fun invoke() = yi.c_2(drawable.cornerRadii!!)
}

/** Registers [views] as the bones of the skeleton. */
class f_2(private val m: i_2.Registry, private val views: Array<android.view.View>) : Runnable {
    override fun run() {
        m.d.clear()
        m.d.addAll(views)
    }
}

/** Applies a shimmer configuration. */
class g_2(private val m: i_2.Registry, private val block: (wi.b_2) -> Unit) : Runnable {
    override fun run() = block(wi.b_2(m.c))
}

/** Applies a bone configuration. */
class e_2(private val m: i_2.Registry, private val block: (vi.a_2) -> Unit) : Runnable {
    override fun run() = block(vi.a_2(m.b))
}
