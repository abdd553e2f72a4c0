/*
 * Handles a dialog button click for a work note without looking at which button was pressed. If
 * the note has a non-empty id, it starts a DeleteObneRio job for that id in the fragment view
 * model's scope, on the view model's IO dispatcher. It then asks the notes adapter to refresh.
 */
package operationdetails2;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import com.wellatec.api.axiom.generated.v3.FieldOperationWorkNote;
import com.wellatec.api.axiom.generated.v3.Resource;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import obnerio.ObneRioAdapter;

public final class DeleteNoteListener implements DialogInterface.OnClickListener {
   public final FieldOperationWorkNote deleteNote;
   public final WorkDetailsFragment fragment;
   public final ObneRioAdapter notesAdapter;

   public DeleteNoteListener(FieldOperationWorkNote deleteNote, WorkDetailsFragment fragment, ObneRioAdapter notesAdapter) {
      super();
      this.deleteNote = deleteNote;
      this.fragment = fragment;
      this.notesAdapter = notesAdapter;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      Resource deleteNote = this.deleteNote;
      WorkDetailsFragment fragment = this.fragment;
      ObneRioAdapter notesAdapter = this.notesAdapter;
      String id = deleteNote.getId();
      // A note with an empty id starts no job, but the adapter is still refreshed below.
      if (id.length() > 0) {
         OperationDetailsViewModel viewModel = fragment.viewModel;

         String noteId = deleteNote.getId();
         CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
         new DeleteObneRio(viewModel, noteId).launchIn(scope, viewModel.dispatcherIO);
      }

      // Runs on both paths, whether or not a job was started above.
      notesAdapter.notifyNotesChanged();
   }
}
