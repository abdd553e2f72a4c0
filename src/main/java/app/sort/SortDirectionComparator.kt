package app.sort

import app.dispatch4.FieldComparator
import mappers.Prescription

/**
 * Base for prescription comparators; the key goes straight to FieldComparator.
 */
abstract class SortDirectionComparator(key: Int) : FieldComparator<Prescription>(key)
