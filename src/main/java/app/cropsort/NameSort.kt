/*
 * Sorts crop types by name, using a context-aware comparator built from the inherited sort key and
 * context.
 */
package app.cropsort

import android.content.Context
import app.dispatch4.FieldComparator
import app.model.CropTypeData
import app.sort2.ContextualSortComparator

class NameSort(context: Context) : BaseCropSort(CropSortType.NAME, context) {
  override fun primaryComparator(): FieldComparator<CropTypeData> = ContextualSortComparator(sortKey, context)
}
