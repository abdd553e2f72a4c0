/*
 * Orders flags primarily by category name, passing the sorter's sortKey.
 */
package app.flag.sort

import app.flaglistsort.CategoryNameComparator

class CategoryFlagSorter : FlagSorter(1, FlagSorter.SortType.CATEGORY) {
  override fun primaryComparator() = CategoryNameComparator(sortKey)
}
