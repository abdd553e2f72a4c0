/*
 * Routes a click to one of two NorsaVoFragment handlers by type and passes along the fragment and
 * the clicked view. Type 0 goes to the bottom sheet close handler, and any other value goes to the
 * add-photo sheet cancel handler.
 */
package norsavo;

import android.view.View;

import com.wellatec.myoperations.map.flag_details.NorsaVoFragment;

public final class NorsaVoClickListener implements View.OnClickListener {
    public final NorsaVoFragment fragment;
    public final int type;

    public NorsaVoClickListener(NorsaVoFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                NorsaVoFragment.onBottomSheetCloseClicked(fragment, view);
                break;
            default:
                NorsaVoFragment.onAddPhotoSheetCancelled(fragment, view);
                break;
        }
    }
}
