/*
 * Wraps one GroundOverlayOptions with a flag that records whether it is currently shown; equality
 * and hash use only the overlay's location, so a HashSet holds at most one entry per location.
 */
package app.map.overlay;

import com.google.android.gms.maps.model.GroundOverlayOptions;

public final class OverlayEntry {
    public final GroundOverlayOptions options;
    public boolean visible;

    public OverlayEntry(GroundOverlayOptions groundOverlayOptions) {
        this.options = groundOverlayOptions;
        this.visible = false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null || obj.getClass() != OverlayEntry.class) {
            return false;
        }
        return this.options.getLocation().equals(((OverlayEntry) obj).options.getLocation());
    }

    @Override
    public final int hashCode() {
        return this.options.getLocation().hashCode();
    }
}
