/*
 * Raises the edited alert threshold by one step on each tap. It writes into the holder shared with
 * the close and save listeners and shows the new value in the editor. It then updates both step
 * buttons: minus is re-enabled, and plus stays enabled only while AlertThresholds still accepts
 * the new value for this type.
 */
package machinealerts;

import android.view.View;
import android.widget.TextView;

import com.wellatec.myoperations.map.machine_details.alerts.EditAlertsFragment;

import kotlin.jvm.internal.Ref;

public final class IncrementAlertClickListener implements View.OnClickListener {

    public final EditAlertsFragment fragment;
    public final Ref.DoubleRef alertValue;
    public final String alertType;


    public IncrementAlertClickListener(EditAlertsFragment fragment, String type, Ref.DoubleRef alertValue) {
        this.fragment = fragment;
        this.alertType = type;
        this.alertValue = alertValue;
    }

    @Override
    public final void onClick(View view) {

        EditAlertsFragment.Companion companion = EditAlertsFragment.Companion;
        EditAlertsFragment fragment = this.fragment;

        Ref.DoubleRef alertValue = this.alertValue;

        View minusButton = fragment.minusButton;
        // After any increase there is room to step back down.
        minusButton.setEnabled(true);

        if ("vehicle-speed".equals(this.alertType)) {
            // Speed moves in half steps and is shown as a decimal, e.g. 10.0 becomes 10.5, shown
            // as "10.5".
            alertValue.element += 0.5d;
            TextView textView = fragment.alertValueText;
            textView.setText(String.valueOf(alertValue.element));
        } else if ("equipment-idle-time".equals(this.alertType)) {
            // Idle time moves by 5 and is shown truncated to a whole number, e.g. 15.0 becomes
            // 20.0, shown as "20".
            alertValue.element += (double) 5;
            TextView textView2 = fragment.alertValueText;
            textView2.setText(String.valueOf((int) alertValue.element));
        }
        View plusButton = fragment.plusButton;

        // For any other type the value is unchanged, but the limit check still decides the plus
        // button.
        boolean isWithinLimit = AlertThresholds.isWithinLimit(alertValue.element, this.alertType);
        plusButton.setEnabled(isWithinLimit);
    }
}
