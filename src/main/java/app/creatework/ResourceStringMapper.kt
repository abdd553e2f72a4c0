/*
 * Resolves a string resource id through the fragment, which must be attached.
 */
package app.creatework

class ResourceStringMapper(private val fragment: CreateWorkFragment) : (Int) -> String {

    override fun invoke(value: Int): String = fragment.getString(value)
}
