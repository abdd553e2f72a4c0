package app.map

/**
 * Three filter outcomes for an asset: default, match, or no match.
 */
enum class FilterStatus {
    FILTER_STATUS_DEFAULT,
    FILTER_STATUS_MATCH,
    FILTER_STATUS_NO_MATCH
}
