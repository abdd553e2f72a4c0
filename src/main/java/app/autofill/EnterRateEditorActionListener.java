/*
 * Handles the Done action from the soft keyboard on the rate field of an EnterRateAndUnitView: it
 * clears that field's focus and hides the keyboard, reaching the input method service through the
 * stored context.
 */
package app.autofill;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.wellatec.myoperations.manual_documentation.enter_rate_and_unit.EnterRateAndUnitView;

import kotlin.jvm.internal.Intrinsics;

public final class EnterRateEditorActionListener implements TextView.OnEditorActionListener {

    public final EnterRateAndUnitView rateView;

    public final Context context;

    public EnterRateEditorActionListener(EnterRateAndUnitView rateView, Context context) {
        this.rateView = rateView;
        this.context = context;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        int errorString = EnterRateAndUnitView.NO_ERROR_STRING;
        EnterRateAndUnitView rateView = this.rateView;
        // The Kotlin null checks run before the action is examined, so a null view or context
        // throws even for actions that are ignored.
        Intrinsics.checkNotNullParameter(rateView, "this$0");
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        // Only the Done action is acted on; every other action goes straight to the final return.
        if (actionId == 6 /* IME_ACTION_DONE */) {
            rateView.getEnterRateEditText().clearFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService("input_method");
            if (imm != null) {
                // Flag 0 hides the keyboard with no extra conditions, and the window token ties
                // the request to the rate field's window.
                imm.hideSoftInputFromWindow(rateView.getEnterRateEditText().getWindowToken(), 0);
                return false;
            }
        }
        // False on every path, so the text view is told the action was not consumed.
        return false;
    }
}
