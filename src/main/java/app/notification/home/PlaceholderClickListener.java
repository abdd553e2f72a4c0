/*
 * Handles clicks without visible effect: onClick only reads a view-type constant.
 */
package app.notification.home;

import android.view.View;

public final class PlaceholderClickListener implements View.OnClickListener {
   @Override
   public final void onClick(View v) {
      int viewType = NonMachineNotificationViewHolder.NON_MACHINE_VIEW_TYPE;
   }
}
