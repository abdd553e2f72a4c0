/*
 * RecyclerView adapter base for a mixed list of ListItem rows. getItemViewType maps each row class
 * to a view type, and onCreateViewHolder inflates the matching layout and wires in the listener
 * fields set on the adapter. onBindViewHolder then fills each holder from the row at its position.
 * Subheader rows, create-custom rows, unmatched-results rows and map settings rows are handled
 * here. Every other row gets type 0 and a holder from the subclass's createExtraViewHolder.
 * setItems swaps in a new list and redraws everything.
 */
package app.dispatch4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatec.myoperations.R;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public abstract class GenericListAdapter<T> extends RecyclerView.Adapter {

    /**
     * Starts empty, so the adapter reports zero rows until setItems is called.
     */
    public List<ListItem> items;
    /**
     * These are passed into holders only when a holder is created, so they must be set before the
     * first holder of each type is made.
     */
    public ItemActionListener<CreateCustomItem> createCustomListener;
    public ItemActionListener<AssetFilterItem> unmatchedFilterListener;
    public ItemActionListener<AssetFilterItem> unmatchedClearListener;
    public ItemActionListener<AssetListItem> mapSettingsListener;
    public GenericListAdapter() {
        super();
        this.items = new ArrayList<>();
    }
    public TabSpec listener;

    /**
     * Both flags show both buttons and the gear. Clear-only hides the clear filters button, gear
     * and row when count is 0, and then returns before the click listeners are attached. Map-only
     * hides the clear button. With neither flag, the buttons, gear and unmatched layout are hidden.
     */
    public final void bindUnmatchedItem(AssetFilterViewHolder viewHolder, int position) {
        AssetFilterItem filterItem = (AssetFilterItem) this.items.get(position);
        viewHolder.bind(filterItem);

        if(filterItem != null) {
            View root = viewHolder.itemView;
            String message = root.getContext().getString(R.string.HIDDEN_RESULTS);
            int count = filterItem.count;

            // The title template's {0} placeholder takes the hidden count, so a count of 4 puts 4
            // in its place.
            message = message.replace("{0}", String.valueOf(count));
            viewHolder.titleView.setText(message);
            ImageView gearIcon = viewHolder.gearIcon;
            TextView unmatchedText = viewHolder.subTitleView;
            View unmatchedLayout = viewHolder.unmatchedLayout;
            boolean showMap = filterItem.showMapSettings;
            boolean showClear = filterItem.showClearFilters;
            View mapSettingsButton = viewHolder.mapSettingsButton;
            View clearFiltersButton = viewHolder.clearFiltersButton;

            if(showClear && showMap) {
                String text = root.getContext().getString(filterItem.bothTextRes);
                unmatchedText.setText(text);
                clearFiltersButton.setVisibility(View.VISIBLE);
                mapSettingsButton.setVisibility(View.VISIBLE);
                gearIcon.setVisibility(View.VISIBLE);
                unmatchedLayout.setVisibility(View.VISIBLE);
            } else if(showClear) {
                // At count 0 only the row layout is hidden; button and gear visibility keep
                // whatever an earlier bind left, since holders are reused.
                if(count == 0) {
                    unmatchedLayout.setVisibility(View.GONE);
                    return;
                } else {
                    String text = root.getContext().getString(filterItem.clearFiltersTextRes);
                    unmatchedText.setText(text);
                    clearFiltersButton.setVisibility(View.VISIBLE);
                    mapSettingsButton.setVisibility(View.GONE);
                    gearIcon.setVisibility(View.GONE);
                    unmatchedLayout.setVisibility(View.VISIBLE);
                }
            } else if(showMap) {
                String text = root.getContext().getString(filterItem.mapSettingsTextRes);
                unmatchedText.setText(text);
                clearFiltersButton.setVisibility(View.GONE);
                mapSettingsButton.setVisibility(View.VISIBLE);
                gearIcon.setVisibility(View.VISIBLE);
                unmatchedLayout.setVisibility(View.VISIBLE);
            } else {
                clearFiltersButton.setVisibility(View.GONE);
                mapSettingsButton.setVisibility(View.GONE);
                gearIcon.setVisibility(View.GONE);
                unmatchedLayout.setVisibility(View.GONE);
            }

            // New listeners are attached on every bind, so a reused holder acts on the item now at
            // its position. The clear filters button goes through FilterClickListener kind 0 and
            // the map settings button through ViewClickListener kind 0.
            clearFiltersButton.setOnClickListener(new FilterClickListener(viewHolder, filterItem, filterItem, 0));
            mapSettingsButton.setOnClickListener(new ViewClickListener(viewHolder, filterItem, 0));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Type numbers here must match those returned by getItemViewType: 1 header, 2
        // create-custom, 3 unmatched, 4 map settings, anything else to the subclass.
        if(viewType == 1) {
            // The parent handed to onCreateViewHolder is the RecyclerView itself, which this cast
            // relies on.
            RecyclerView.ViewHolder viewHolder = this.createHeaderViewHolder(inflater, (RecyclerView) parent);
            return viewHolder;
        } else if (viewType == 2) {
            View customView = inflater.inflate(R.layout.list_item_create_inline, parent, false);
            return new CreateCustomViewHolder(customView, this.createCustomListener);
        } else if (viewType == 3) {
            View customView = inflater.inflate(R.layout.list_item_unmatched, parent, false);
            return new AssetFilterViewHolder(customView, this.unmatchedFilterListener, this.unmatchedClearListener);
        } else if (viewType == 4) {
            View customView = inflater.inflate(R.layout.list_item_map_settings, parent, false);
            return new AssetListViewHolder(customView, this.mapSettingsListener);
        } else {
            RecyclerView.ViewHolder viewHolder = this.createExtraViewHolder(inflater, (RecyclerView) parent);
            return viewHolder;
        }
    }

    public abstract RecyclerView.ViewHolder createExtraViewHolder(LayoutInflater inflater, RecyclerView parent);

    /**
     * Subclasses may override this to supply another header holder, but onBindViewHolder binds
     * only SubgroupViewHolder instances, so an override returning a different class gets no
     * binding here.
     */
    public RecyclerView.ViewHolder createHeaderViewHolder(LayoutInflater inflater, RecyclerView parent) {
        View v = inflater.inflate(R.layout.list_item_generic_header, parent, false);
        return new SubgroupViewHolder(v);
    }

    /**
     * The list is kept as passed rather than copied, and notifyDataSetChanged redraws every row.
     */
    public final void setItems(List<ListItem> items, TabSpec listener) {
        this.listener = listener;
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Checks run in this order and the first match wins; an item of any other class gets type
        // 0.
        ListItem listItem = this.items.get(position);
        if (listItem instanceof CreateCustomItem) {
            return 2;
        } else if (listItem instanceof AssetFilterItem) {
            return 3;

        } else if (listItem instanceof AssetListItem) {
            return 4;
        } else {
            return listItem instanceof SubgroupItem ? 1 : 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders built by createExtraViewHolder match none of these branches and are not bound
        // here; the method is not final, so a subclass can override it.
        if (holder instanceof SubgroupViewHolder) {
            ((SubgroupViewHolder) holder).bindSubgroup((SubgroupItem) this.items.get(position));
        } else if (holder instanceof CreateCustomViewHolder) {
            CreateCustomViewHolder viewHolder = (CreateCustomViewHolder) holder;
            CreateCustomItem customItem = (CreateCustomItem) this.items.get(position);
            viewHolder.bind(customItem);
            String name = "";

            if(customItem != null) {
                // The text resource names the item type. Without an item, name stays empty.
                int nameNumber = customItem.getTextRes();
                name = viewHolder.itemView.getContext().getString(nameNumber);
            }

            String message = viewHolder.view.getContext().getString(R.string.CREATE_A_CUSTOM);
            // Example: if the item's text resource reads Field, {value} in the template becomes
            // Field.
            message = message.replace("{value}", name);
            viewHolder.label.setText(message);
        }
        else if(holder instanceof AssetFilterViewHolder) {
            this.bindUnmatchedItem((AssetFilterViewHolder)holder, position);
        }
        else if(holder instanceof AssetListViewHolder) {
            AssetListViewHolder viewHolder = (AssetListViewHolder)holder;
            AssetListItem assetItem = (AssetListItem) this.items.get(position);
            viewHolder.bind(assetItem);

            if(assetItem != null) {
                viewHolder.titleView.setText(assetItem.getPosition());
                // The item is passed as both view and data; action 0 only reads data.
                ActionClickListener2 listener = new ActionClickListener2(0, viewHolder, assetItem, assetItem);
                viewHolder.mapSettingsButton.setOnClickListener(listener);
            }
        }
    }
}
