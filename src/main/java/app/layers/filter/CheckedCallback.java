package app.layers.filter;

/**
 * Marks the row callback that LayerItemAdapter hands to its view holders.
 */
public interface CheckedCallback {
}
