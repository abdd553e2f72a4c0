/*
 * Deletes the note shown in a row of ObneRioAdapter when its delete control is clicked. It takes
 * the note at the holder's adapter position, removes it from the adapter's list and hands it to
 * the delete listener.
 */
package obnerio;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatec.api.axiom.generated.v3.FieldOperationWorkNote;

import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(obneRioAdapter, "this$0");
        RecyclerView.ViewHolder viewHolder = this.holder;
        Intrinsics.checkNotNullParameter(viewHolder, "this$1");
        ObneRioAdapter.DeleteNoteListener deleteNoteListener = this.deleteListener;
        Intrinsics.checkNotNullParameter(deleteNoteListener, "$delListener");
        // The note is read before removal so the listener still receives it, although by the time
        // onDelete runs the note is no longer in notes. If the holder has no adapter position, the
        // index is -1 and the lookup throws.
        FieldOperationWorkNote note = obneRioAdapter.notes.get(viewHolder.getAdapterPosition());
        obneRioAdapter.notes.remove(viewHolder.getAdapterPosition());
        deleteNoteListener.onDelete(note);
    }
}
