/*
 * Opens version details through the host fragment's menu listener on a long press, and consumes
 * the event.
 */
package app.ui.machines;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class LongClickListener implements View.OnLongClickListener {
    public final SupportSubMenuFragment host;

    public LongClickListener(SupportSubMenuFragment supportSubMenuFragment) {
        this.host = supportSubMenuFragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        int defaultValue = SupportSubMenuFragment.DEFAULT_VALUE;
        SupportSubMenuFragment supportSubMenuFragment = this.host;
        Intrinsics.checkNotNullParameter(supportSubMenuFragment, "this$0");
        supportSubMenuFragment.getMenuListener().openVersionDetails();
        // Returning true marks the long press as handled, so no ordinary click follows it.
        return true;
    }
}
