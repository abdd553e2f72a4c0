/*
 * Only the slot before the first item gets a header, stamped with the current time; every other
 * pair gets none.
 */
package worklist

import app.workitems.DocListItem
import org.joda.time.DateTime

object DateHeaderMapper {
  fun map(
    previous: DocListItem.WorkItem?,
    current: DocListItem.WorkItem?
  ): DocListItem.DateHeader? {
    return if (previous == null && current != null) {
      DocListItem.DateHeader(DateTime())
    } else {
      null
    }
  }
}
