package ui.worklist

import app.operations2.FieldOperationUiModel
import org.joda.time.DateTime

// Sealed class for different item types
sealed class ListItem {
    /**
     * A list mixes date header rows with field operation rows.
     */
    data class DateHeader(val date: DateTime) : ListItem()
    data class WorkListItem(val fieldOpModel: FieldOperationUiModel) : ListItem()
}
