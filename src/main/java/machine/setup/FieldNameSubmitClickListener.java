/*
 * Submits a new machine name from a text input. When the input has an EditText, its text goes to
 * the setup view model, which updates the machine in a coroutine. The form layout is hidden
 * afterwards in every case.
 */
package machine.setup;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FieldNameSubmitClickListener implements View.OnClickListener {
   public final TextInputLayout nameInput;
   public final LinearLayout formLayout;
   public final MachineSetupFragment owner;

   public FieldNameSubmitClickListener(TextInputLayout nameInput, LinearLayout formLayout, MachineSetupFragment owner) {
      this.nameInput = nameInput;
      this.formLayout = formLayout;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      int DEFAULT_INDEX = MachineSetupFragment.DEFAULT_INDEX;
      Intrinsics.checkNotNullParameter(this.owner, "this$0");
      EditText editText = this.nameInput.getEditText();
      // A TextInputLayout may have no EditText; then no update is sent, but the form still closes.
      if (editText != null) {
         //GET VIEWMODEL
         MachineSetupViewModel viewModel = owner.viewModel;
         // viewModel is read from the owning fragment and must already be set, or the click
         // throws.
         if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
         }

         //UPDATE MACHINE USING VIEWMODEL.
         String machineName = editText.getText().toString();
         Intrinsics.checkNotNullParameter(machineName, "name");
         // The update runs asynchronously on the default dispatcher within the view model's scope,
         // so onClick returns, and the form is hidden, before the update finishes.
         BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.getDispatcherProvider().defaultDispatcher(), CoroutineStart.DEFAULT, new UpdateMachineNameCoroutine(viewModel, machineName));
      }

      //CLOSE FORM
      formLayout.setVisibility(View.GONE);
   }
}
