/*
 * Orders flags by date, passing key -1 to FlagDateComparator.
 */
package app.flag.sort

import app.flaglistsort.FlagDateComparator

class LastUpdatedFlagSorter : FlagSorter(-1, FlagSorter.SortType.LAST_UPDATED) {
  override fun primaryComparator() = FlagDateComparator(sortKey)
}
