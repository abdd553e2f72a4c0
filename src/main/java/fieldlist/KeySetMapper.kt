/*
 * Maps a string-keyed map to its key set, ignoring the values.
 */
package fieldlist

class KeySetMapper : (Map<String, Any>) -> Set<String> {
    override fun invoke(map: Map<String, Any>) = map.keys
}
