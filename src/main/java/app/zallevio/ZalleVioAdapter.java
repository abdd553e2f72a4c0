/*
 * Binds flag category rows in a list whose shared behaviour comes from GenericListAdapter. Each
 * row shows the category's localized flag name, a marker icon in the category's colour and an
 * optional favourite checkbox. Rows of its own type are created with the two listeners given to
 * the constructor. Binding runs the base class's work first and then fills these views.
 */
package app.zallevio;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatec.myoperations.R;
import com.wellatec.myoperations.utility.FlagConverter;

import app.callbacks.ActionCallbacks;
import app.chemicalbrand.CheckedChangeListener;
import app.dispatch4.GenericListAdapter;
import app.dispatch4.ItemActionListener;
import app.dispatch4.ValueBox;
import app.map.FilterStatus;
import app.model.FlagEntry;
import model.equipment.EquipmentIconModel;

import coil.Coil;
import coil.request.ImageRequest;

/**
 * Adapter for the flag category list
 */
public final class ZalleVioAdapter extends GenericListAdapter<FlagEntry> {

    public final ItemActionListener<FlagEntry> itemSelector;
    public final ZalleVioListFragment.ZalleVioCallbacks itemCallback;
    /**
     * Starts false, which hides every favourite checkbox. It is read at bind time, so a change
     * shows only on rows bound afterwards.
     */
    public boolean showCheckBoxes = false;

    /**
     * Initialize the adapter
     *
     * @param itemSelector selection handler which forwards a callback when the item is selected
     */
    public ZalleVioAdapter(final ItemActionListener<FlagEntry> itemSelector, final ActionCallbacks itemListener) {
        this.itemSelector = itemSelector;
        this.itemCallback = itemListener;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final RecyclerView.ViewHolder createExtraViewHolder(final LayoutInflater inflater, final RecyclerView parent) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.flag_category_list_item, parent, false);
        return new ZalleVioViewHolder(view, itemSelector, itemCallback);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Other holder types are bound only by the base class.
        if (holder instanceof ZalleVioViewHolder) {
            final ZalleVioViewHolder item = (ZalleVioViewHolder) holder;
            // Items are stored wrapped in ValueBox. The item at this position must be one of
            // those, or the cast fails.
            final FlagEntry category = ((ValueBox<FlagEntry>) items.get(position)).value;
            item.bind(category);
            FlagConverter flagConverter = new FlagConverter();
            String flagLabel = flagConverter.toLocalizedName(item.itemView.getContext(), category.color);
            item.categoryText.setText(flagLabel);
            EquipmentIconModel icon = ZalleVioViewHolder.iconBuilder.createMarker(item.itemView.getContext(), category.preference.getHexColor(), FilterStatus.FILTER_STATUS_DEFAULT);
            ImageRequest.Builder requestBuilder = new ImageRequest.Builder(item.categoryIcon.getContext());
            requestBuilder.data(icon);
            requestBuilder.target(item.categoryIcon);
            ImageRequest request = requestBuilder.build();
            // The icon loads asynchronously, and the request targets this row's ImageView.
            Coil.imageLoader(item.categoryIcon.getContext()).enqueue(request);

            // update Favorites checkbox
            item.favoriteCheckBox.setVisibility(this.showCheckBoxes ? View.VISIBLE : View.GONE);
            // Clearing the listener first stops setChecked on a recycled row from firing the
            // listener left by its previous category.
            item.favoriteCheckBox.setOnCheckedChangeListener(null);
            item.favoriteCheckBox.setChecked(category.enabled);
            item.favoriteCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(item, category, 4));
        }
    }

}
