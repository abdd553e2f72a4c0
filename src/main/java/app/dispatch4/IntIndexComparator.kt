package app.dispatch4

// Orders values by their position in intList; nulls come first
class IntIndexComparator(private val intList: List<Int>) : Comparator<Int?> {
    override fun compare(o1: Int?, o2: Int?): Int {
        if (o1 == null) return if (o2 == null) 0 else -1
        if (o2 == null) return 1
        // Values absent from intList get -1, so they sort after nulls but before listed values.
        return intList.indexOf(o1).compareTo(intList.indexOf(o2))
    }
}
