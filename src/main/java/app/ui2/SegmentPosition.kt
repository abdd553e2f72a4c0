/*
 * Where a segment sits in a stack; LegendEntryView picks its swatch shape from it.
 */
package app.ui2

enum class SegmentPosition {
    TOP,
    MIDDLE,
    BOTTOM,
    SINGLE
}
