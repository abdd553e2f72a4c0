/*
 * Accepts a stats layout's root and five text views but keeps none of them, since the class has no
 * fields.
 */
package app.ui;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class StatsBinding {


    public StatsBinding(ConstraintLayout statsViewRoot, TextView statsSubtitle, TextView statsTitle, TextView firstValue, TextView secondValue, TextView thirdValue) {

    }


}
