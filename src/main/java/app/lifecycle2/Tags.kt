/*
 * Wraps tags keyed by class; EMPTY is one shared instance holding none.
 */
package app.lifecycle2

internal data class Tags(val tags: Map<Class<*>, Any>) {

    internal companion object {
        @JvmField
        val EMPTY = Tags(emptyMap())
    }
}
