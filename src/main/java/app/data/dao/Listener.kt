/*
 * Callback contract for delivering an untyped item list and a completion signal.
 */
package app.data.dao

import java.util.ArrayList

interface Listener {
    fun onComplete()
    fun onItemsLoaded(items: ArrayList<*>)
}
