package app.notification

import org.joda.time.DateTime

/**
 * List entry that shows a date.
 */
internal data class DateHeader(val date: DateTime?) : ListItem()
