/*
 * Joins both lists, keeping each value's first occurrence in order.
 */
package filter.implementmake

class AllMakesCombiner {
    operator fun invoke(makeKeys: List<String>, selectedFilters: List<String>) =
        (makeKeys + selectedFilters).distinct()
}
