package obnerio;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatec.api.axiom.generated.v3.FieldOperationWorkNote;

import hp.k_2;

/**
 * Deletes the note shown in the clicked row.
 */
public final class NoteDeleteClickListener implements View.OnClickListener {
    public final ObneRioAdapter adapter;
    public final ObneRioAdapter.NoteViewHolder holder;
    public final ObneRioAdapter.DeleteNoteListener deleteListener;

    public NoteDeleteClickListener(ObneRioAdapter obneRioAdapter, ObneRioAdapter.NoteViewHolder noteViewHolder, ObneRioAdapter.DeleteNoteListener deleteNoteListener) {
        this.adapter = obneRioAdapter;
        this.holder = noteViewHolder;
        this.deleteListener = deleteNoteListener;
    }

    @Override
    public final void onClick(View view) {
        ObneRioAdapter obneRioAdapter = this.adapter;
        k_2.h(obneRioAdapter, "this$0");
        RecyclerView.c0_2 viewHolder = this.holder;
        k_2.h(viewHolder, "this$1");
        ObneRioAdapter.DeleteNoteListener deleteNoteListener = this.deleteListener;
        k_2.h(deleteNoteListener, "$delListener");
        // The note leaves the adapter's list before the delete listener is called, so the listener
        // sees the list without it.
        FieldOperationWorkNote note = obneRioAdapter.notes.get(viewHolder.f());
        obneRioAdapter.notes.remove(viewHolder.f());
        deleteNoteListener.onDelete(note);
    }
}
