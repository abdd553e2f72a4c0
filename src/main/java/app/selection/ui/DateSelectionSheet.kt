package app.selection.ui

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * Displays a list of dates.
 */
class DateSelectionSheet : SelectionBottomSheet<DateTime>() {

    /**
     * Get items in the selection sheet.
     */
    override fun getItems(): List<DateTime>? {
        // Returns null instead of throwing when "items" is absent or is not a List.
        return arguments?.getSerializable("items") as? List<DateTime>
    }

    /**
     * Transform date to date label string.
     */
    override fun getItemLabel(item: DateTime): String {
        // Uses the default locale's short date style.
        val shortDate: String = DateTimeFormat.shortDate().print(item)
        return shortDate
    }
}
