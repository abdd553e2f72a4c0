package app.notifications

/**
 * Base of every row in the home tab notification list: notifications and the two list markers.
 */
sealed class NotificationBase
