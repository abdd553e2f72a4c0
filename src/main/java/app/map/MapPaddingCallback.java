/*
 * Once the map is ready, sets its padding. The left inset matches the bottom buttons' left margin,
 * the top uses the fragment's stored top padding, the right is zero, and the bottom is the value
 * given at construction.
 */
package app.map;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

public final class MapPaddingCallback implements OnMapReadyCallback {
    public final MapTabFragment fragment;
    public final int bottomPadding;
    public MapPaddingCallback(final MapTabFragment fragment, final int bottomPadding){

        this.fragment = fragment;
        this.bottomPadding = bottomPadding;
    }
    @Override
    public final void onMapReady(GoogleMap googleMap) {
        googleMap.setPadding(((CoordinatorLayout.LayoutParams) this.fragment.bottomButtons.getLayoutParams()).leftMargin, this.fragment.mapPaddingTop, 0, this.bottomPadding);
    }



}
