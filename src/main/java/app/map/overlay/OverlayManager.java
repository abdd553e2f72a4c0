/*
 * Keeps a set of ground-overlay entries for one selection key and draws only those inside the
 * map's visible region. addEntries loads entries, replacing them all when the key changes.
 * refresh, throttled by time, queues entries that came into view on the OverlayRenderer and
 * removes drawn overlays that left it, flipping each entry's visible flag as it goes. hideAll,
 * showAll and clearOverlays act on the overlays list of drawn GroundOverlay objects.
 */
package app.map.overlay;

import app.managers.IotCallback;
import app.map.MapUtils2;
import app.map.overlay2.GroundOverlayItem;
import app.map.overlay2.OverlayRenderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.R;
import com.wellatec.myoperations.utility.FlagOverlayFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;

public final class OverlayManager {
    /**
     * Only used for sizeForZoom, which turns the camera zoom into the overlay width passed to
     * position.
     */
    public final FlagOverlayFactory unitConverter;
    public String selectionKey;
    public ArrayList overlays;
    /**
     * Set for the length of a refresh pass so a nested call returns at once instead of walking the
     * entries again.
     */
    public boolean refreshing;
    public final GoogleMap map;
    public final OverlayRenderer drawQueue;
    /**
     * Maps an entry to its drawn GroundOverlay; refresh looks overlays up here to remove them.
     */
    public final HashMap overlayByEntry;
    public final BitmapDescriptor breadcrumbIcon;
    public HashSet entries;
    public DateTime lastRefreshTime;
    public DateTime lastUpdateTime;

    /**
     * i is the edge length in pixels of the square bitmap the breadcrumb drawable is rendered
     * into.
     */
    public OverlayManager(GoogleMap googleMap, OverlayRenderer overlayRenderer, int i, FlagOverlayFactory flagOverlayFactory) {
        this.map = googleMap;
        this.drawQueue = overlayRenderer;
        this.unitConverter = flagOverlayFactory;
        this.overlayByEntry = new HashMap<>();
        LatLng latLng = MapUtils2.defaultCenter;
        Drawable drawable = androidx.core.content.ContextCompat.getDrawable(MyOperationApplication.appContext, R.drawable.breadcrumb_direction_icon);
        drawable.setBounds(0, 0, i, i);
        Bitmap createBitmap = Bitmap.createBitmap(i, i, Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(createBitmap));
        this.breadcrumbIcon = BitmapDescriptorFactory.fromBitmap(createBitmap);
        this.overlays = new ArrayList<>();
        this.entries = new HashSet<>();
        this.overlayByEntry.clear();
    }

    public final void refresh() {
        if (!this.refreshing) {
            // The gap is taken with Math.abs, so a clock moved backwards also throttles; 40 ms
            // after the last pass skips it, while 150 ms runs it.
            DateTime dateTime = new DateTime();
            // Refreshes at most every 100 ms, unless no overlay is drawn yet.
            boolean z = true;
            if (this.lastRefreshTime != null && Math.abs(this.lastRefreshTime.getMillis() - dateTime.getMillis()) < 100) {
                z = false;
            }
            if (z || this.overlays.size() <= 0) {
                this.refreshing = true;
                GoogleMap googleMap = this.map;
                // Bounds and zoom are read once, so every entry in this pass is tested and sized
                // against the same camera state.
                LatLngBounds latLngBounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
                float f = googleMap.getCameraPosition().zoom;
                this.unitConverter.getClass();
                float scaleForZoom = FlagOverlayFactory.sizeForZoom(f);
                Iterator it = this.entries.iterator();
                while (it.hasNext()) {
                    OverlayEntry overlayEntry = (OverlayEntry) it.next();
                    boolean contains = latLngBounds.contains(overlayEntry.options.getLocation());
                    if (!overlayEntry.visible && contains) {
                        GroundOverlayOptions groundOverlayOptions = overlayEntry.options;
                        GroundOverlayOptions position = groundOverlayOptions.position(groundOverlayOptions.getLocation(), scaleForZoom);
                        IotCallback iotCallback = new IotCallback(this, overlayEntry, 1);
                        GroundOverlayItem groundOverlayItem = new GroundOverlayItem(position, iotCallback);
                        // The flag is set before the overlay is drawn, so a later refresh does not
                        // enqueue the same entry again while its draw is still queued.
                        overlayEntry.visible = true;
                        this.drawQueue.enqueue(groundOverlayItem);
                    } else if (overlayEntry.visible && !contains) {
                        // If no drawn overlay is mapped for the entry yet, it stays marked visible
                        // and is neither removed nor enqueued again.
                        GroundOverlay groundOverlay = (GroundOverlay) this.overlayByEntry.get(overlayEntry);
                        if (groundOverlay != null) {
                            groundOverlay.remove();
                            overlayEntry.visible = false;
                        }
                    }
                }
                OverlayRenderer overlayRenderer = this.drawQueue;
                if (!overlayRenderer.getScheduled()) {
                    overlayRenderer.drawQueued();
                }
                this.refreshing = false;
                // Stamped after the pass, so the 100 ms gap is measured from the end of the last
                // refresh.
                this.lastRefreshTime = new DateTime();
            }
        }
    }

    /**
     * With the same key as the last call, entries are added to the existing set; any other key,
     * the first call included, first removes every drawn overlay and empties entries and
     * overlayByEntry. Because entries compare by location, new options at an existing location are
     * dropped and the old entry keeps its visible flag.
     */
    public final void addEntries(String str, List list) {
        if (this.selectionKey == null || !this.selectionKey.equals(str)) {
            Iterator it = this.overlays.iterator();
            while (it.hasNext()) {
                ((GroundOverlay) it.next()).remove();
            }
            this.overlays = new ArrayList<>();
            this.entries = new HashSet<>();
            this.overlayByEntry.clear();
        }
        HashSet hashSet = this.entries;
        ArrayList arrayList = new ArrayList();
        Iterator it2 = list.iterator();
        while (it2.hasNext()) {
            arrayList.add(new OverlayEntry((GroundOverlayOptions) it2.next()));
        }
        hashSet.addAll(arrayList);
        this.selectionKey = str;
    }

    /** Hides every drawn overlay, keeping it; showAll shows them again. */
    public final void hideAll() {
        for (Object overlay : this.overlays) {
            ((GroundOverlay) overlay).setVisible(false);
        }
    }

    public final void showAll() {
        for (Object overlay : this.overlays) {
            ((GroundOverlay) overlay).setVisible(true);
        }
    }

    /**
     * Removes every drawn overlay and marks all entries not visible, so the next refresh enqueues
     * those in view again; the entries and overlayByEntry are kept.
     */
    public final void clearOverlays() {
        Iterator it = this.overlays.iterator();
        while (it.hasNext()) {
            ((GroundOverlay) it.next()).remove();
        }
        Iterator it2 = this.entries.iterator();
        while (it2.hasNext()) {
            ((OverlayEntry) it2.next()).visible = false;
        }
        this.overlays.clear();
    }
}
