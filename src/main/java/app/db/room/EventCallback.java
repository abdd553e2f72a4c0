package app.db.room;

import app.state.FieldDetailsState;

public interface EventCallback {
    /**
     * Empty default, so implementers override this only when they react to state changes.
     */
    default void onChanged(FieldDetailsState state) {
    }
}
