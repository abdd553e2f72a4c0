package wi

/** Builder of the shimmer settings [a]. */
class b_2(val a: Props) {
    /** [c]: number of shimmer rays. */
    class Props {
        var c = 1
    }
}
