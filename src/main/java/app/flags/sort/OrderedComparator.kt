/*
 * Abstract base that passes a sort key to FieldComparator for subclasses.
 */
package app.flags.sort

import app.dispatch4.FieldComparator

abstract class OrderedComparator<T>(sortKey: Int) : FieldComparator<T>(sortKey)
