/*
 * Matches overlay items whose id equals key; a null key matches none.
 */
package app.map.overlay2

class KeyMatcher(private val key: String?) : (MapOverlayItem) -> Boolean {
    override fun invoke(item: MapOverlayItem): Boolean {
        return item.id == key
    }
}
