package app.click2;

import android.view.View;

import app.runtime.Intrinsics;

public final class PositionClickListener implements View.OnClickListener {
    public final FilterViewModel owner;
    public final int position;

    /**
     * Captures the position at bind time, so clicks report that index even if the list later
     * shifts.
     */
    public PositionClickListener(FilterViewModel filterViewModel, int position) {
        owner = filterViewModel;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        FilterViewModel owner = this.owner;
        int index = position;
        Intrinsics.h(owner, "this$0");
        owner.listener.onPositionClicked(index);
    }
}
