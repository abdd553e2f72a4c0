/*
 * Supplies the colour resource blue_apply_border as the value of field a on the r_2 builder that
 * it receives through its b hook.
 */
package app.ui3;

import android.content.Context;

import com.wellatec.myoperations.R;

import oo.r_2;

public final class ApplyBorderPlugin extends no.a_2 {
    public final Context context;

    public ApplyBorderPlugin(Context context) {
        this.context = context;
    }

    @Override
    public final void b(r_2.a_2 builder) {
        builder.a = context.getResources().getColor(R.color.blue_apply_border);
    }
}
