/*
 * Decides whether a date header goes between two adjacent list items.
 */
package worklist

import app.workitems.DocListItem

class WorkHeaderCalculator(
  private val viewModel: WorkListViewModel,
  private val previous: DocListItem.HasFieldOperation?,
  private val current: DocListItem.HasFieldOperation?,
  private val isFirstWork: Boolean
) {
  fun calculate(): DocListItem.DateHeader? = run {
    if (previous == null && current == null) {
      null
    } else {
      when {
        // At the list head a header appears only when isFirstWork is false, and its date may be
        // null.
        previous == null && !isFirstWork -> DocListItem.DateHeader(current?.fieldOperation?.endDate)

        // End times of 23:00 and 01:00 the next day get a header, while 08:00 and 17:00 on the
        // same day do not.
        current != null && previous != null -> {
          // The calendar dates are compared.
          if (previous.fieldOperation.endDate?.toLocalDate() != current.fieldOperation.endDate?.toLocalDate()) {
            DocListItem.DateHeader(current.fieldOperation.endDate)
          } else {
            null
          }
        }

        else -> null
      }
    }
  }
}
