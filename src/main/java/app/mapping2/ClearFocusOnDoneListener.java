/*
 * Clears focus from a text field when the keyboard's Done action fires; returning false leaves the
 * event unconsumed so the system's default handling still runs.
 */
package app.mapping2;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class ClearFocusOnDoneListener implements TextView.OnEditorActionListener {
    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            view.clearFocus();
        }
        return false;
    }
}
