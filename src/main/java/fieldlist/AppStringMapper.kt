/*
 * Maps a string key to the resource string that is looked up through the view model's Application
 * context.
 */
package fieldlist

import android.app.Application
import app.resources.ResourceLookup

class AppStringMapper(private val host: FieldListViewModel) : (String) -> String {
    override fun invoke(it: String): String =
        ResourceLookup.getResourceString(host.getApplication<Application>(), it)
}
