/*
 * Routes a click to one of two NorsaVoFragment handlers by type and passes along the fragment and
 * the clicked view. Type 0 goes to onAddPhotoClicked and any other value to
 * onAddPhotoOptionSelected. FlagPhotosAdapter takes an instance as its add-button listener.
 */
package norsavo;

import android.view.View;

import com.wellatec.myoperations.map.flag_details.NorsaVoFragment;

public final class NorsaVoOptionClickListener implements View.OnClickListener {
    public final NorsaVoFragment fragment;
    public final int type;

    public NorsaVoOptionClickListener(NorsaVoFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                NorsaVoFragment.onAddPhotoClicked(fragment, view);
                break;
            default:
                NorsaVoFragment.onAddPhotoOptionSelected(fragment, view);
                break;
        }
    }
}
