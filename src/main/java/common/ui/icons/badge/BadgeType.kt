package common.ui.icons.badge

/**
 * Badge drawn over an icon: none, a warning badge or an error badge.
 */
enum class BadgeType {
    NO_BADGE,
    WARNING_BADGE,
    ERROR_BADGE
}
