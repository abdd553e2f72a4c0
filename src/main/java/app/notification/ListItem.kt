package app.notification

/**
 * Base of the entries of a notification list: date headers and notifications.
 */
sealed class ListItem
