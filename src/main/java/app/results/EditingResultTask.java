package app.results;

import android.content.Intent;
import android.os.Bundle;

import app.map.MapTabFragment;

/**
 * Hands the result of the data editing flow to the map tab once its bottom sheet has collapsed.
 * A result without extras arrives as an empty bundle.
 */
public final class EditingResultTask implements Runnable {
    public final MapTabFragment owner;
    public final Intent data;
    public final int kind;

    public EditingResultTask(MapTabFragment owner, Intent data, int kind) {
        this.owner = owner;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Bundle extras = data != null ? data.getExtras() : null;
        owner.onResult(extras != null ? extras : new Bundle());
    }
}
