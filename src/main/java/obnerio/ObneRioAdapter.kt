/*
 * Shows a field operation's work notes as text fields, each with a delete button. Callers replace
 * notes and then call notifyNotesChanged; changing editable rebinds every row by itself. Each bind
 * enables the field and shows the delete button only while editable is true. It also installs
 * listeners that hand the holder and this adapter on to the done and delete callbacks.
 */
package obnerio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.wellatec.api.axiom.generated.v3.FieldOperationWorkNote
import com.wellatec.myoperations.R

/**
 * Lists a field operation's work notes. While editable, each note can be edited (Done commits it)
 * or deleted.
 */
class ObneRioAdapter(
    private val deleteListener: DeleteNoteListener,
    private val doneListener: DoneNoteListener
) : RecyclerView.Adapter<ObneRioAdapter.NoteViewHolder>() {
    /**
     * Assigning this list does not refresh the rows, so notifyNotesChanged has to follow each
     * replacement.
     */
    @JvmField
    var notes: List<FieldOperationWorkNote> = ArrayList()

    var editable = false
        set(value) {
            field = value
            // Every row reflects this flag in its enabled state and its delete visibility, so all
            // rows are rebound.
            notifyDataSetChanged()
        }

    interface DeleteNoteListener {
        fun onDelete(note: FieldOperationWorkNote)
    }

    /**
     * onEdit and onDone both receive a position in notes.
     */
    interface DoneNoteListener {
        fun onEdit(position: Int)
        fun onDone(position: Int)
    }

    class NoteViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @JvmField
        val noteLayout: TextInputLayout = view.findViewById(R.id.work_note_layout)
        val deleteButton: View = view.findViewById(R.id.work_note_delete)
    }

    fun notifyNotesChanged() = notifyDataSetChanged()

    override fun getItemCount(): Int = notes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoteViewHolder =
        NoteViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.work_note_item, parent, false))

    /**
     * Listeners are set again on every bind because a recycled holder may now show a different
     * position.
     */
    override fun onBindViewHolder(holder: NoteViewHolder, position: Int) {
        holder.noteLayout.editText?.apply {
            setText(notes[position].note)
            isEnabled = editable
            setOnEditorActionListener(NoteEditorActionListener(holder, this@ObneRioAdapter, doneListener))
        }
        // GONE also removes the button's space, so a read-only note takes the row's full width.
        holder.deleteButton.visibility = if (editable) View.VISIBLE else View.GONE
        holder.deleteButton.setOnClickListener(NoteDeleteClickListener(this, holder, deleteListener))
    }
}
