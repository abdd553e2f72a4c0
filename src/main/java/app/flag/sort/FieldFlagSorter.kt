package app.flag.sort

import app.calsalia.FieldNameComparator

/**
 * Key 1 is passed to the field name comparator.
 */
class FieldFlagSorter : FlagSorter(1, FlagSorter.SortType.FIELD) {
  override fun primaryComparator() = FieldNameComparator(sortKey)
}
