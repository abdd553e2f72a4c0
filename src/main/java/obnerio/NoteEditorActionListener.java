/*
 * Commits an edited note when the keyboard's Done action is pressed in a note row. If the text
 * differs from the stored note, the note is updated. A note whose id equals the empty string then
 * gets the id tempID and triggers the listener's onEdit, while any other note triggers onDone.
 * Only a changed note consumes the action.
 */
package obnerio;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class NoteEditorActionListener implements TextView.OnEditorActionListener {
    public final ObneRioAdapter.NoteViewHolder holder;
    public final ObneRioAdapter adapter;
    public final ObneRioAdapter.DoneNoteListener doneListener;

    public NoteEditorActionListener(ObneRioAdapter.NoteViewHolder noteViewHolder, ObneRioAdapter obneRioAdapter, ObneRioAdapter.DoneNoteListener doneNoteListener) {
        this.holder = noteViewHolder;
        this.adapter = obneRioAdapter;
        this.doneListener = doneNoteListener;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        ObneRioAdapter.NoteViewHolder noteViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(noteViewHolder, "this$0");
        ObneRioAdapter obneRioAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(obneRioAdapter, "this$1");
        ObneRioAdapter.DoneNoteListener doneNoteListener = this.doneListener;
        Intrinsics.checkNotNullParameter(doneNoteListener, "$doneListener");
        // 6 is EditorInfo.IME_ACTION_DONE.
        if (actionId == 6) {
            EditText editText = noteViewHolder.noteLayout.getEditText();
            // The layout must contain an edit field; checkNotNull throws if getEditText returned
            // null.
            Intrinsics.checkNotNull(editText);
            String text = editText.getText().toString();
            // The index is the holder's layout position. If the text is unchanged this returns false, so
            // Done falls back to its default handling.
            if (!obneRioAdapter.notes.get(noteViewHolder.getLayoutPosition()).getNote().equals(text)) {
                obneRioAdapter.notes.get(noteViewHolder.getLayoutPosition()).setNote(text);
                // The id is replaced before onEdit runs, so a later changed Done on the same note
                // goes to onDone instead.
                if (Intrinsics.areEqual(obneRioAdapter.notes.get(noteViewHolder.getLayoutPosition()).getId(), "")) {
                    obneRioAdapter.notes.get(noteViewHolder.getLayoutPosition()).setId("tempID");
                    // The listener receives the adapter position, while the list was read at the
                    // layout position; the two can differ while a layout update is pending.
                    doneNoteListener.onEdit(noteViewHolder.getAdapterPosition());
                } else {
                    doneNoteListener.onDone(noteViewHolder.getAdapterPosition());
                }
                return true;
            }
        }
        return false;
    }
}
