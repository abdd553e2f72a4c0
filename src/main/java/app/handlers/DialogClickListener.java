/*
 * DialogInterface click listener whose type picks one of two actions on its target. Type 0 asks a
 * MainActivity's permission launcher for the POST_NOTIFICATIONS runtime permission. Any other type
 * reads the chemical from a ChemicalDetailFragment's form, marks it not archived and saves it
 * through the view model's repository. The LiveData that save returns is observed with the
 * fragment's MakeAvailableConfirmListener wrapped in FieldObserver type 7, and the dialog is
 * dismissed whether or not the form produced a chemical.
 */
package app.handlers;

import android.content.DialogInterface;

import androidx.lifecycle.LiveData;

import com.wellatec.myoperations.MainActivity;
import com.wellatec.myoperations.utility.AppLogger;

import app.chemicals.ChemicalDetailFragment;
import app.model.ChemicalEntity;
import setup_tab.products.chemical.ChemicalDetailViewModel;
import app.viewmodel.mapping.FieldObserver;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    public DialogClickListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.type;
        Object obj = this.target;
        switch (kind) {
            case 0:
                final MainActivity mainActivity = (MainActivity) obj;
                AppLogger.logDebug("MainActivity", "User wants to grant push notification permissions");
                mainActivity.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                return;
            default:
                final ChemicalDetailFragment chemicalDetailFragment = (ChemicalDetailFragment) obj;
                ChemicalEntity final_chemical = chemicalDetailFragment.readChemicalFromForm();
                // A null result from the form skips the save entirely; nothing is written and no
                // listener is attached.
                if (final_chemical != null) {
                    final_chemical.setArchived(false);
                    ChemicalDetailViewModel chemicalDetailViewModel = chemicalDetailFragment.viewModel;
                    LiveData deferred = chemicalDetailViewModel.getChemicalRepository().updateChemical(final_chemical);
                    final ChemicalDetailFragment.MakeAvailableConfirmListener listener =
                            new ChemicalDetailFragment.MakeAvailableConfirmListener(
                                    chemicalDetailFragment);
                    // The observer is bound to the fragment's lifecycle, so it stops getting
                    // updates once the fragment is destroyed.
                    deferred.observe(chemicalDetailFragment, new FieldObserver(7, listener));
                }
                dialogInterface.dismiss();
                return;
        }
    }
}
