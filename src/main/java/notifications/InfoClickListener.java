package notifications;

import android.view.View;

/**
 * Click listener that performs no action.
 */
public final class InfoClickListener implements View.OnClickListener {

  /**
   * Constructs the listener.
   */
  public InfoClickListener() {
  }

  /**
   * Called when the view is clicked.
   * @param view the clicked view
   */
  @Override
  public final void onClick(View view) {
    // Reads the class constant; the value is unused.
    int defaultValue = NonMachineNotificationViewHolder.DEFAULT_VALUE;
  }

}
