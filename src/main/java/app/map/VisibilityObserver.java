/*
 * Boolean observer for the map tab. Kind 0 swaps the location button icon between recenter and
 * locate; any other kind shows or hides the legend container.
 */
package app.map;

import android.view.View;

import com.wellatec.myoperations.R;

import androidx.lifecycle.Observer;

public final class VisibilityObserver  implements Observer {
    public final int kind;
    public final MapTabFragment fragment;

    public VisibilityObserver(final MapTabFragment fragment, final int kind){
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {

        switch (this.kind) {
            case 0: {
                final Boolean b = (Boolean) t;
                // True shows the recenter icon and false the locate icon; because the value is
                // unboxed, it must not be null.
                if (b) {
                    this.fragment.locationButton.setImageResource(R.drawable.icon_recenter_colors_white_avg);
                } else {
                    this.fragment.locationButton.setImageResource(R.drawable.icon_locate_colors_white_avg);
                }

                return;
            }

            default: {
                final Boolean b2 = (Boolean) t;
                final View scaleContainer = this.fragment.legendContainer;
                // When the legend container is absent, the value is ignored. Hiding uses GONE, so
                // the legend gives up its layout space.
                if (scaleContainer != null) {
                    if (b2 == true) {
                        scaleContainer.setVisibility(View.VISIBLE);
                    } else {
                        scaleContainer.setVisibility(View.GONE);
                    }

                    return;
                }

                return;
            }
        }

    }
}
