package app.notifications

/**
 * Singleton NotificationBase subtype with no members of its own, usable as a marker value.
 */
object EmptyNotificationMarker : NotificationBase()
