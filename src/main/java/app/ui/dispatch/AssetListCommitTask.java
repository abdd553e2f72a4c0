package app.ui.dispatch;

import app.map.MapTabFragment;

/**
 * Runs when a transaction of the map sheet commits. Kind 4 (MapTabFragment.showAssetListSheet):
 * the sheet holds the asset list again, so no details are shown, the sheet can be dragged (the
 * details task turns dragging off) and it is half expanded (6 in BottomSheetBehavior's numbering).
 */
public final class AssetListCommitTask implements Runnable {
    public final Object target;
    public final int kind;

    public AssetListCommitTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 4) {
            MapTabFragment fragment = (MapTabFragment) target;
            fragment.mapViewModel.detailsVisible.setValue(Boolean.FALSE);
            fragment.bottomSheetBehavior.setDraggable(true);
            if (fragment.bottomSheetBehavior.getState() != 6) {
                fragment.mapViewModel.bottomSheetState.setValue(6);
            }
        }
    }
}
