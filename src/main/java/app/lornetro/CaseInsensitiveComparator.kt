package app.lornetro

import app.model.LorneTroItem
import java.util.Comparator
import java.util.Locale

/**
 * Both arguments must be LorneTroItem; any other type throws ClassCastException.
 */
class CaseInsensitiveComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int =
        f.d_2.j(
            (a as LorneTroItem).name.lowercase(Locale.ROOT),
            (b as LorneTroItem).name.lowercase(Locale.ROOT)
        )
}
