package app.dispatch4;

/**
 * Marks a row holder that keeps its own background instead of the selectable one.
 */
public interface FlatItemViewHolder {}
