/*
 * Membership test against the given list, usable as a string predicate.
 */
package app.filter5

class ListContainsFunction(private val list: List<String>) : (String) -> Boolean {

    override fun invoke(input: String): Boolean {
        return list.contains(input)
    }
}
