package app.sort

import app.dispatch4.FieldComparator

/**
 * Base for the list comparators; the key goes straight to FieldComparator as sortKey.
 */
abstract class SortDirectionComparator<T>(key: Int) : FieldComparator<T>(key)
