/*
 * Serves two row click actions chosen by kind: selecting a farm in a farm adapter, or removing an
 * in-tank product at the given position.
 */
package setuptab.landfields;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.click2.InTankProductViewHolder;

public final class SelectClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final int position;

    public SelectClickListener(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 treats target as SelectFarmAdapter; any other kind treats it as an in-tank product row (its remove icon).
        switch (this.kind) {
            case 0:
                // The farm id at the position goes to the callback and becomes the selected id.
                // notifyDataSetChanged then rebinds every row.
                SelectFarmAdapter selectFarmAdapter = (SelectFarmAdapter) this.target;
                Intrinsics.checkNotNullParameter(selectFarmAdapter, "this$0");
                String farmId = selectFarmAdapter.getFarms().get(this.position).getId();
                selectFarmAdapter.getOnFarmSelected().invoke(farmId);
                selectFarmAdapter.setSelectedFarmId(farmId);
                selectFarmAdapter.notifyDataSetChanged();
                return;
            default:
                InTankProductViewHolder itemPicker = (InTankProductViewHolder) this.target;
                Intrinsics.checkNotNullParameter(itemPicker, "this$0");
                // Only the position is passed on; the product listener decides what removal means
                // for its list.
                itemPicker.listener.removeProduct(this.position);
                return;
        }
    }
}
