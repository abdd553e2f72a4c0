/*
 * Sorts edit rows by field name, ignoring case in the default locale; a row with no field or name
 * sorts first, as an empty string.
 */
package app.mapping2

import java.util.Locale

internal class FieldNameComparator : Comparator<BelroZaItem> {

    override fun compare(first: BelroZaItem, second: BelroZaItem): Int {
        return (first.fieldOperationWithEmbeds.field?.name?.lowercase(Locale.getDefault()) ?: "")
                .compareTo(second.fieldOperationWithEmbeds.field?.name?.lowercase(Locale.getDefault()) ?: "")
    }

}
