package resources.cache

import android.content.Context

/**
 * Utility for resolving integer color values.
 */
object ColorResolver {

    /**
     * Resolves the color resource [id] against the theme of [context] and converts the
     * resulting ARGB int into a packed color value.
     */
    fun resolveColor(context: Context, id: Int): Long {
        val argb = context.resources.getColor(id, context.theme)
        return p.b_2.c(argb)
    }
}
