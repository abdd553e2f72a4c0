/*
 * Dialog button handler that sets the map view model's search query to the stored value and then
 * clears the selected field id by passing null.
 */
package app.map;

import android.content.DialogInterface;

public final class ClearFlagListener implements DialogInterface.OnClickListener {
    public final String value;
    public final MapTabFragment owner;

    public ClearFlagListener(MapTabFragment mapTabFragment, String str) {
        this.owner = mapTabFragment;
        this.value = str;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.owner.mapViewModel.setSearchQuery(this.value);
        this.owner.mapViewModel.selectFieldId(null);
    }
}
