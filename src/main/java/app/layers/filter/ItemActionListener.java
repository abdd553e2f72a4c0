package app.layers.filter;

import app.cynovel.LayerItem;

/**
 * Receives row events from LayerItemAdapter, which skips the calls when it holds null.
 */
public interface ItemActionListener {
    void onItemClick(LayerItem item);

    void onItemChecked(LayerItem item, boolean isChecked);

    void onItemInfoClick(LayerItem item);
}
