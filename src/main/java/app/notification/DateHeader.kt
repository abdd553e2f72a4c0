package app.notification

import org.joda.time.DateTime

/**
 * List entry that shows a date.
 */
data class DateHeader(val date: DateTime?) : ListItem()
