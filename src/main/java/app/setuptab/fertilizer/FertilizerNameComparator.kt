/*
 * Sorts fertilizer rows by name ignoring case, lowercasing with the root locale so the order does
 * not change with device language.
 */
package app.setuptab.fertilizer

import java.util.Comparator
import java.util.Locale

class FertilizerNameComparator : Comparator<SetupTabProductsFertilizersUIModel> {
    override fun compare(o1: SetupTabProductsFertilizersUIModel, o2: SetupTabProductsFertilizersUIModel): Int {
        return o1.name.lowercase(Locale.ROOT).compareTo(o2.name.lowercase(Locale.ROOT))
    }
}
