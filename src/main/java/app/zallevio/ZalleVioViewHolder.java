/*
 * Holds the views of one flag category row: the name text, the marker icon and the favourite
 * checkbox. They are looked up once when the holder is made and filled in by the adapter. Binding
 * an item here only logs an event carrying the category's uuid.
 */
package app.zallevio;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatec.myoperations.R;
import com.wellatec.myoperations.utility.FlagMarkerFactory;
import com.wellatec.myoperations.utility.IconBitmapFactory;

import app.dispatch4.ItemActionListener;
import app.dispatch4.ItemViewHolder;
import app.model.FlagEntry;

public final class ZalleVioViewHolder extends ItemViewHolder<FlagEntry> {
    /**
     * Static, so one marker factory is shared by every holder; the adapter uses it to build the
     * row icons.
     */
    public static final FlagMarkerFactory iconBuilder = new FlagMarkerFactory(IconBitmapFactory.INSTANCE);
    public final TextView categoryText;
    public final ZalleVioListFragment.ZalleVioCallbacks callback2;
    public final ImageView categoryIcon;
    public final CheckBox favoriteCheckBox;

    public ZalleVioViewHolder(View itemView, ItemActionListener<FlagEntry> callback1, ZalleVioListFragment.ZalleVioCallbacks callback2) {
        super(itemView, callback1);
        this.callback2 = callback2;
        this.categoryText = itemView.findViewById(R.id.category_text_view);
        this.categoryIcon = itemView.findViewById(R.id.category_icon);
        this.favoriteCheckBox = itemView.findViewById(R.id.favorite_checkbox);
    }

    @Override
    public final void bindItem(FlagEntry item) {
        Bundle bundle = new Bundle();
        bundle.putString("FLAG_CATEGORY_ID", item.uuid);
        getAppComponent().logEvent(bundle, "CLICK_FIELD_IN_FIELD_LIST");
    }
}
