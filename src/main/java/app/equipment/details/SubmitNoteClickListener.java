/*
 * Saves the text of an edit field as the machine name of the equipment shown on the details info
 * screen, then hides the edit container. The save runs as a coroutine on the IO dispatcher in the
 * shared view model's scope, so the container is hidden at once without waiting for the save to
 * finish.
 */
package app.equipment.details;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.internal.Intrinsics;

import setuptab.equipment.details.SetupTabEquipmentDetailsSharedViewModel;
import setuptab.equipment.details.UpdateMachineNameCoroutine;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;


public final class SubmitNoteClickListener implements View.OnClickListener {
    public final SetupTabEquipmentDetailsInfoFragment fragment;
    public final TextInputEditText nameInput;
    public final LinearLayout editContainer;

    public SubmitNoteClickListener(SetupTabEquipmentDetailsInfoFragment setupTabEquipmentDetailsInfoFragment, TextInputEditText textInputEditText, LinearLayout linearLayout) {
        this.fragment = setupTabEquipmentDetailsInfoFragment;
        this.nameInput = textInputEditText;
        this.editContainer = linearLayout;
    }

    @Override
    public final void onClick(View view) {
        int unsetId = SetupTabEquipmentDetailsInfoFragment.UNSET_ID;
        SetupTabEquipmentDetailsInfoFragment setupTabEquipmentDetailsInfoFragment = this.fragment;
        Intrinsics.checkNotNullParameter(setupTabEquipmentDetailsInfoFragment, "this$0");
        SetupTabEquipmentDetailsSharedViewModel setupTabEquipmentDetailsSharedViewModel = setupTabEquipmentDetailsInfoFragment.setupTabEquipmentViewModel;
        // If the shared view model was never assigned, the click throws before the text is read or
        // the container is hidden.
        if (setupTabEquipmentDetailsSharedViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // The text is read once on the click thread and handed to the coroutine as a String, so
        // later edits to the field do not change what is saved.
        String name = String.valueOf(this.nameInput.getText());
        BuildersKt.launch(ViewModelKt.getViewModelScope(setupTabEquipmentDetailsSharedViewModel), setupTabEquipmentDetailsSharedViewModel.getDispatcherProvider().io(), CoroutineStart.DEFAULT, new UpdateMachineNameCoroutine(setupTabEquipmentDetailsSharedViewModel, name));
        // 8 is View.GONE.
        this.editContainer.setVisibility(8);
    }
}
