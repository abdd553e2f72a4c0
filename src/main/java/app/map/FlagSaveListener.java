/*
 * Dialog click handler that saves the open NorsaVo flag form, if one is attached, then applies the
 * stored search query and restores the map state.
 */
package app.map;

import android.content.DialogInterface;

import com.wellatec.myoperations.map.flag_details.NorsaVoFragment;

public final class FlagSaveListener implements DialogInterface.OnClickListener {
    public final MapTabFragment owner;
    public final String value;

    public FlagSaveListener(MapTabFragment mapTabFragment, String str) {
        this.owner = mapTabFragment;
        this.value = str;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int defaultIndex = MapTabFragment.defaultIndex;
        MapTabFragment mapTabFragment = this.owner;
        // The form is looked up by tag in the child fragment manager. When it is absent the save
        // is skipped, but the query and map restore still run.
        NorsaVoFragment norsaVoFragment = (NorsaVoFragment) mapTabFragment.getChildFragmentManager().findFragmentByTag(NorsaVoFragment.TAG);
        if (norsaVoFragment != null) {
            norsaVoFragment.saveButtonClicked(null);
        }
        mapTabFragment.mapViewModel.setSearchQuery(this.value);
        mapTabFragment.restoreMapState();
        // Only a null query also closes the NorsaVo panel, the same rule DialogClickListener's
        // kind 0 follows.
        if (this.value == null) {
            mapTabFragment.mapViewModel.setNorsaVoState(NorsaVoFragment.NorsaVoState.CLOSED);
        }
    }
}
