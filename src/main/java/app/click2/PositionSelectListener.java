/*
 * Click handler bound to one row position that asks the owning view holder's listener to open the
 * overall rate unit dialog for that position.
 */
package app.click2;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PositionSelectListener implements View.OnClickListener {
    public final InTankProductViewHolder owner;
    /**
     * The index is fixed at construction, so a row moved without rebinding reports its old
     * position.
     */
    public final int position;

    public PositionSelectListener(InTankProductViewHolder holder, int position) {
        owner = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        InTankProductViewHolder owner = this.owner;
        int index = position;
        // Throws NullPointerException when the holder is null, so the dialog call is never made.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.listener.showOverallRateUnitDialog(index);
    }
}
