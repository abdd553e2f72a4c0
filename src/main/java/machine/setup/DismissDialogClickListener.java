/*
 * Closes the dialog when any of its buttons is pressed, whatever the which index is.
 */
package machine.setup;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      int DEFAULT_INDEX = MachineSetupFragment.DEFAULT_INDEX;
      dialog.dismiss();
   }
}
