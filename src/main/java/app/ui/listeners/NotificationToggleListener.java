package app.ui.listeners;

import android.widget.CompoundButton;

import com.wellatec.myoperations.utility.NotificationCategory;

/**
 * Listener class for notification toggle button.
 */
public final class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Holds the row's view holder. Its updater is looked up on each toggle, not captured here, so
     * an updater set after binding is still used.
     */
    public final CustomAlertsViewHolder viewHolder;

        /**
     * Constructs an instance of listener class for notification toggle button.
     */
    public NotificationToggleListener(final CustomAlertsViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

        /**
     * Action to be performed when notifications status changes from active to inactive and vice-versa.
     * @param buttonView on which notification toggle button is present
     * @param isChecked check/uncheck notification status
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView,
                                       boolean isChecked) {
        final CustomAlertsViewHolder customAlertsViewHolder = this.viewHolder;
        NotificationSeverityUpdater notificationSeverityUpdater = customAlertsViewHolder.getUpdateListener();
        // With no updater attached the toggle changes nothing. Custom alerts always switch the
        // HIGH severity.
        if (notificationSeverityUpdater != null) {
            notificationSeverityUpdater.setSeverityEnabled(NotificationCategory.CUSTOM_ALERT, "HIGH",
                    isChecked);
        }
    }
}
