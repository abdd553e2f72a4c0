/*
 * Click handler bound to one row position that asks the owning view holder's listener to show the
 * product picker for that position.
 */
package app.click2;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PositionClickListener implements View.OnClickListener {
    public final InTankProductViewHolder owner;
    /**
     * The index is captured when the listener is created, so it goes stale if rows move without a
     * rebind.
     */
    public final int position;

    public PositionClickListener(InTankProductViewHolder holder, int position) {
        owner = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        InTankProductViewHolder owner = this.owner;
        int index = position;
        // This throws NullPointerException if the holder was passed as null, before the listener
        // is reached.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.listener.showProductPicker(index);
    }
}
