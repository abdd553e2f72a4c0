package vi

/** Builder of the bone settings [a]. */
class a_2(val a: Props) {
    /** [s]: bone colour; [g]: bone corner radius; [p]: corner radii of the covered view. */
    class Props {
        var s: yi.f_2? = null
        var g: yi.c_2? = null
        var p: yi.c_2? = null
    }
}
