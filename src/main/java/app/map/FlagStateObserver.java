/*
 * LiveData observer on the map fragment whose kind selects one of four reactions. The reactions
 * are: applying marker additions and removals, enabling the polygon tools' Done action, showing or
 * hiding the create-flag button, and resetting map controls as the NorsaVo panel state changes.
 * Each reaction only touches the owner's views, markers and tools.
 */
package app.map;

import androidx.lifecycle.Observer;

import com.wellatec.myoperations.map.flag_details.NorsaVoFragment;

public final class FlagStateObserver implements Observer {
    public final int kind;
    public final MapTabFragment owner;

    public FlagStateObserver(MapTabFragment mapTabFragment, int i) {
        this.kind = i;
        this.owner = mapTabFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int visibility;
        switch (this.kind) {
            case 0: {
                AssetMarkerUpdates fieldDetailsState = (AssetMarkerUpdates) obj;
                int defaultIndex = MapTabFragment.defaultIndex;
                this.owner.getClass();
                // Each listed marker id is handed to MarkerRemover2 before any new marker goes to
                // MarkerAdder2.
                fieldDetailsState.getMarkerIdsToRemove().forEach(new MarkerRemover2(this.owner));
                fieldDetailsState.getMarkersToAdd().forEach(new MarkerAdder2(this.owner, 0));
                return;
            }
            case 1:
                this.owner.polygonTools.getDoneEnabled().setValue((Boolean) obj);
                return;
            case 2: {
                Boolean bool = (Boolean) obj;
                int defaultIndex = MapTabFragment.defaultIndex;
                this.owner.getClass();
                // True maps to View.VISIBLE (0) and false to View.GONE (8), so a hidden button
                // takes no layout space. A null value would throw when unboxed.
                if (bool.booleanValue()) {
                    visibility = 0;
                } else {
                    visibility = 8;
                }
                this.owner.createFlagButton.setVisibility(visibility);
                return;
            }
            default: {
                NorsaVoFragment.NorsaVoState norsaVoState = (NorsaVoFragment.NorsaVoState) obj;
                int defaultIndex = MapTabFragment.defaultIndex;
                this.owner.getClass();
                // A null state is ignored.
                if (norsaVoState != null) {
                    // CLOSED with neither a selected name nor a field id also returns to the asset
                    // list tab. CLOSED with either one set keeps the current tab but resets the
                    // button, the pending marker and refresh the same way.
                    if (norsaVoState == NorsaVoFragment.NorsaVoState.CLOSED && (this.owner.mapViewModel.getSelectedFieldName() == null && this.owner.mapViewModel.getFieldId() == null)) {
                        this.owner.createFlagButton.setSelected(false);
                        this.owner.setCreateFlagButtonVisible(false);
                        this.owner.removePendingMarker();
                        this.owner.refreshButton.setEnabled(true);
                        this.owner.showAssetListTab();
                        return;
                    } else if (norsaVoState == NorsaVoFragment.NorsaVoState.CLOSED) {
                        this.owner.createFlagButton.setSelected(false);
                        this.owner.setCreateFlagButtonVisible(false);
                        this.owner.removePendingMarker();
                        this.owner.refreshButton.setEnabled(true);
                        return;
                    } else if (this.owner.mapViewModel.isFlagEditing()) {
                        this.owner.refreshButton.setEnabled(false);
                        return;
                    } else {
                        this.owner.removePendingMarker();
                        this.owner.refreshButton.setEnabled(true);
                        return;
                    }
                } else {
                    return;
                }
            }
        }
    }
}
