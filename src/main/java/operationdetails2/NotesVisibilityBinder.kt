/*
 * Uses one boolean to show or hide both the notes button and the add button, and passes the same
 * flag to the adapter's editable property.
 */
package operationdetails2

import android.view.View
import android.widget.Button
import com.google.android.material.button.MaterialButton
import obnerio.ObneRioAdapter

class NotesVisibilityBinder(
    private val notesButton: MaterialButton,
    private val addButton: Button,
    private val adapter: ObneRioAdapter
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val editable = p1 as Boolean
        notesButton.visibility = if (editable) View.VISIBLE else View.GONE
        addButton.visibility = if (editable) View.VISIBLE else View.GONE
        adapter.editable = editable
    }
}
