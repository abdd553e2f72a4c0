/*
 * An internal enum that tells full completion apart from completion of the source only.
 */
package app.paging

internal enum class CompletionState {
    FULLY_COMPLETE,

    SOURCE_COMPLETE
}
