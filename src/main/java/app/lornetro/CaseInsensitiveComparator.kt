package app.lornetro

import app.lornetro.LorneTroItem
import java.util.Comparator
import java.util.Locale

/**
 * Both arguments must be LorneTroItem; any other type throws ClassCastException.
 */
class CaseInsensitiveComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int =
        compareValues(
            (a as LorneTroItem).name.lowercase(Locale.ROOT),
            (b as LorneTroItem).name.lowercase(Locale.ROOT)
        )
}
