package notifications;

import android.view.View;

/**
 * Click listener that performs no action.
 */
public final class SettingsClickListener implements View.OnClickListener {

  /**
   * Constructs the listener.
   */
  public SettingsClickListener() {
  }

  /**
   * Called when the view is clicked.
   * @param view the clicked view
   */
  @Override
  public final void onClick(View view) {
    // Reads the class constant; the value is unused.
    int defaultValue = MachineNotificationViewHolder.DEFAULT_VALUE;
  }

}
