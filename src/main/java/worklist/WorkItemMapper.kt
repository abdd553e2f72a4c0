package worklist

import app.workitems.DocListItem
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds

/**
 * Provides mapping of the [FieldOperationWithEmbeds] coming from the database into the [DocListItem].
 */
object WorkItemMapper {
  /**
   * Copies the operation, field and boundary unchanged into a WorkItem.
   */
  fun map(input: FieldOperationWithEmbeds): DocListItem.WorkItem =
      DocListItem.WorkItem(input.fieldOperation, input.field, input.boundary)
}
