/*
 * A click handler whose onClick does nothing, so clicks on a view it is set on have no effect.
 */
package app.fields.holders;

import android.view.View;

public final class ClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // Clicks are ignored.
    }
}
