/*
 * Pairs one calendar day with the operation dots image model drawn for it.
 */
package calendar2

import app.image.OperationDotsImageModel
import org.joda.time.DateTime

data class OperationDotsForDay(
	val day: DateTime,
	val dots: OperationDotsImageModel
)
