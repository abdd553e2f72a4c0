/*
 * A switch listener that turns one notification category on or off at a fixed severity. It
 * forwards the new checked state to the severity updater supplied by its view holder.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import com.wellatec.myoperations.utility.NotificationCategory;

/**
 * Set the listener to notifications switch toggle button click
 */
public final class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {

  public final SeverityViewHolder fragment;

  public final NotificationCategory notificationType;

  public NotificationSwitchListener(final SeverityViewHolder fragment, final NotificationCategory notificationCategory) {
    this.fragment = fragment;
    this.notificationType = notificationCategory;
  }

  /** The severity this switch toggles: HIGH, or MEDIUM for kind 4 (the medium severity row). */
  public String severity = "HIGH";

  public NotificationSwitchListener(final SeverityViewHolder fragment, final NotificationCategory notificationCategory, final int kind) {
    this(fragment, notificationCategory);
    // Any kind other than 4 keeps the HIGH default set by the field initializer.
    if (kind == 4) {
      severity = "MEDIUM";
    }
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView,
      boolean isChecked) {
    final SeverityViewHolder fragment = this.fragment;
    final NotificationCategory notificationCategory = this.notificationType;
    NotificationSeverityUpdater notificationSeverityUpdater = fragment.getUpdateListener();
    // The holder may return no updater, in which case the toggle changes only the switch and
    // nothing is sent.
    if (notificationSeverityUpdater != null) {
      notificationSeverityUpdater.setSeverityEnabled(notificationCategory, severity,
              isChecked);
    }
  }

}
