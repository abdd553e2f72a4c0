package app.click2;

import android.view.View;

import app.runtime.Intrinsics;

public final class PositionSelectListener implements View.OnClickListener {
    public final FilterViewModel owner;
    public final int position;

    public PositionSelectListener(FilterViewModel filterViewModel, int position) {
        owner = filterViewModel;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        FilterViewModel owner = this.owner;
        int index = position;
        Intrinsics.h(owner, "this$0");
        // Same captured index as PositionClickListener, but routed to the selection callback
        // instead of the click callback.
        owner.listener.onPositionSelected(index);
    }
}
