package worklist

import app.workitems.DocListItem
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds

/**
 * Provides mapping of the [FieldOperationWithEmbeds] coming from the database into the [DocListItem].
 */
class WorkFromDbMapper(private val input: FieldOperationWithEmbeds) {
  /**
   * Ids containing the temporary manual-doc marker anywhere become TempManualDocWorkItem; all
   * others are plain work items.
   */
  fun map(): DocListItem = if (input.fieldOperation.id.contains("MANUAL_DOC_TEMP_FIELDOP")) {
    DocListItem.TempManualDocWorkItem(input.fieldOperation, input.field, input.boundary)
  } else {
    DocListItem.WorkItem(input.fieldOperation, input.field, input.boundary)
  }
}
