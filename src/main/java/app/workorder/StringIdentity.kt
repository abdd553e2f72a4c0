/*
 * A function object that returns its String argument unchanged.
 */
package app.workorder

object StringIdentity : (String) -> String {
    override fun invoke(s: String): String {
        return s
    }
}
