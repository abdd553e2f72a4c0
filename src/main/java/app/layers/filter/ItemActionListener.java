/*
 * Receives clicks and check changes for layer items; info and long clicks default to doing
 * nothing.
 */
package app.layers.filter;

import app.category.LayerItem;

public interface ItemActionListener {
    void onItemClick(LayerItem item);

    void onItemChecked(LayerItem item, boolean isChecked);

    default void onItemInfoClick(LayerItem item) {
    }

    default void onItemLongClick(LayerItem item) {
    }
}
