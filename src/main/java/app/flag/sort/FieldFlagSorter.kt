/*
 * Orders flags primarily by field name, passing the sorter's sortKey.
 */
package app.flag.sort

import app.flaglistsort.FieldNameComparator

class FieldFlagSorter : FlagSorter(1, FlagSorter.SortType.FIELD) {
  override fun primaryComparator() = FieldNameComparator(sortKey)
}
