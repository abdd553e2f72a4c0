/*
 * Focus listener for the overall rate field. It clears the input when the field gains focus and
 * the stored rate is missing or zero, and it does nothing when focus is lost.
 */
package app.tankmixcreation;

import android.view.View;

import com.wellatec.myoperations.inline_creation.tank_mix.bundle.LorneTroCreationSolutionRateBundle;

import kotlin.jvm.internal.Intrinsics;

public final class RateFocusListener implements View.OnFocusChangeListener {
    public final OverallRateViewHolder host;

    public RateFocusListener(OverallRateViewHolder overallRateViewHolder) {
        this.host = overallRateViewHolder;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        boolean z2;
        OverallRateViewHolder overallRateViewHolder = this.host;
        Intrinsics.checkNotNullParameter(overallRateViewHolder, "this$0");
        if (z) {
            LorneTroCreationSolutionRateBundle lorneTroCreationSolutionRateBundle = overallRateViewHolder.bundle;
            Double d = null;
            // A missing bundle and a null rate both count as 0.0, so either one clears the field.
            Double rate = lorneTroCreationSolutionRateBundle != null ? lorneTroCreationSolutionRateBundle.getRate() : null;
            if (rate != null) {
                d = rate;
            } else {
                d = Double.valueOf(0.0d);
            }
            // For example, a rate of 0.0 empties the field, while a rate of 2.5 leaves the shown
            // text in place.
            if (d.doubleValue() == 0.0d) {
                z2 = true;
            } else {
                z2 = false;
            }
            if (z2) {
                overallRateViewHolder.rateInput.setText("");
            }
        }
    }
}
