/*
 * Hands the observed list of work notes to the notes adapter, then calls notifyNotesChanged after
 * the assignment.
 */
package operationdetails2

import com.wellatec.api.axiom.generated.v3.FieldOperationWorkNote as CreateWorkNoteResponse
import obnerio.ObneRioAdapter

class NotesListBinder(
    private val adapter: ObneRioAdapter
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val list = p1 as List<CreateWorkNoteResponse>
        adapter.notes = list
        adapter.notifyNotesChanged()
    }
}
