package obnerio;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import hp.k_2;

/**
 * Commits an edited note when the keyboard's Done action fires.
 */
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
        k_2.h(noteViewHolder, "this$0");
        ObneRioAdapter obneRioAdapter = this.adapter;
        k_2.h(obneRioAdapter, "this$1");
        ObneRioAdapter.DoneNoteListener doneNoteListener = this.doneListener;
        k_2.h(doneNoteListener, "$doneListener");
        // 6 is EditorInfo.IME_ACTION_DONE.
        if (actionId == 6) {
            EditText editText = noteViewHolder.noteLayout.getEditText();
            k_2.e(editText);
            String text = editText.getText().toString();
            // The index is q, or e when q is -1. If the text is unchanged this returns false, so
            // Done falls back to its default handling.
            if (!obneRioAdapter.notes.get(noteViewHolder.q == -1 ? noteViewHolder.e : noteViewHolder.q).getNote().equals(text)) {
                obneRioAdapter.notes.get(noteViewHolder.q == -1 ? noteViewHolder.e : noteViewHolder.q).setNote(text);
                // A note with an empty id gets the placeholder "tempID" and is reported through
                // onEdit. All others go to onDone. Both consume the event.
                if (k_2.c(obneRioAdapter.notes.get(noteViewHolder.q == -1 ? noteViewHolder.e : noteViewHolder.q).getId(), "")) {
                    obneRioAdapter.notes.get(noteViewHolder.q == -1 ? noteViewHolder.e : noteViewHolder.q).setId("tempID");
                    doneNoteListener.onEdit(noteViewHolder.f());
                } else {
                    doneNoteListener.onDone(noteViewHolder.f());
                }
                return true;
            }
        }
        return false;
    }
}
