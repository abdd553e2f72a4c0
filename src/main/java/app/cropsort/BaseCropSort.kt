/*
 * Base of the crop list sorts: passes 1 and the sort type to SortOptions and gives a contextual
 * comparator for secondary and tertiary order, while hasTertiary reports false.
 */
package app.cropsort

import android.content.Context
import app.dispatch4.FieldComparator
import app.dispatch4.SortOptions
import app.model.CropTypeData
import app.sort2.ContextualSortComparator

abstract class BaseCropSort(type: CropSortType, protected val context: Context):
    SortOptions<CropTypeData>(1, type) {

  override fun secondaryComparator(): FieldComparator<CropTypeData>
      = ContextualSortComparator(1, context)

  override fun tertiaryComparator(): FieldComparator<CropTypeData>
      = ContextualSortComparator(1, context)

  override fun hasTertiary() = false
}
