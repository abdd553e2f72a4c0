/*
 * Click listener with two behaviours chosen by kind. Kind 0 is used for the clear filters button
 * of the unmatched row. It logs an analytics event, then hands the payload filter item to the
 * holder's item click listener when one is set. Any other kind casts the owner to ZalmeLorHolder
 * and refreshes its selection state from the item and the payload set.
 */
package app.dispatch4;

import android.os.Bundle;
import android.view.View;

import app.plan.ZalmeLorHolder;
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject;

import java.util.Set;

public final class FilterClickListener implements View.OnClickListener {
    public final int kind;
    public final ItemViewHolder owner;
    public final Object item;
    public final Object payload;

    /**
     * Kind 0 reads payload, not item, so the adapter passes the same filter item for both.
     */
    public FilterClickListener(ItemViewHolder owner, Object item, Object payload, int id) {
        this.kind = id;
        this.owner = owner;
        this.item = item;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int id = this.kind;
        Object payload = this.payload;
        ItemViewHolder owner = this.owner;

        switch (id) {
            case 0: {
                AssetFilterViewHolder holder = (AssetFilterViewHolder)owner;
                AssetFilterItem item = (AssetFilterItem)payload;
                Bundle bundle = new Bundle();
                holder.getAppComponent().logEvent(bundle, "CLICK_ASSET_LIST_CLEAR_FILTERS");
                ItemActionListener<AssetFilterItem> l = holder.getOnItemClick();
                if (l != null) {
                    l.onItemClick(item);
                }
                return;
            }
            default: {
                ZalmeLorHolder holder = (ZalmeLorHolder)owner;
                ZalmeLorListObject listObject = (ZalmeLorListObject)this.item;
                Set selectedSet = (Set)payload;
                holder.updateSelectionState(listObject, selectedSet);
                return;
            }
        }
    }
}
