/*
 * Wraps an Int position in its own type, usually without boxing.
 */
package app.lazylist

@JvmInline
public value class DataIndex(public val value: Int)
