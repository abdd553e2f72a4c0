/*
 * Opens the asset list dialog from the data editing summary screen, with tabs chosen from the
 * activity's view model. Batch edits show chemicals, plus tank mixes when retryable; other edits
 * show varieties only. Unless skipSelection is set, a source id held by the view model goes to the
 * varieties tab as an argument bundle. Every dialog is built with the same fixed arguments apart
 * from that per-tab map, and is shown on the activity's support fragment manager.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.wellatec.myoperations.data_editing.DataEditingSummaryActivity;
import com.wellatec.myoperations.generic_list.AssetListDialog;

import app.dispatch4.TabType;

import kotlin.collections.MapsKt;

import app.lazylist.LayoutUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.Pair;

public final class ShowListClickListener implements android.view.View.OnClickListener {

    public final DataEditingSummaryActivity activity;
    /**
     * When true, the dialog opens with an empty argument map even if a source id exists.
     */
    public final boolean skipSelection;

    public ShowListClickListener(DataEditingSummaryActivity activity, boolean skipSelection) {
        this.activity = activity;
        this.skipSelection = skipSelection;
    }

    @Override
    public void onClick(View v) {
        DataEditingSummaryActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // An unset view model throws UninitializedPropertyAccessException at the first check,
        // before any tab list is built.
        DataEditingSummaryViewModel dataEditingSummaryViewModel = this$0.viewModel;

        DialogFragment assetListDialog;
        if (dataEditingSummaryViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataEditingSummaryViewModel");
            throw null;
        }

        List listOfElements2;
        // Worked cases: batch and retryable gives [CHEMICALS, TANK_MIXES]; batch only gives
        // [CHEMICALS]; not batch gives [VARIETIES] whether retryable or not.
        if (dataEditingSummaryViewModel.isBatchEdit()) {
            if (dataEditingSummaryViewModel.isRetryable()) {
                listOfElements2 = LayoutUtils.listOfElements(new TabType[]{TabType.CHEMICALS, TabType.TANK_MIXES});
            } else {
                listOfElements2 = LayoutUtils.singletonList2(TabType.CHEMICALS);
            }
        } else {
            listOfElements2 = LayoutUtils.singletonList2(TabType.VARIETIES);
        }

        boolean z = this.skipSelection;

        if (!z) {
            DataEditingSummaryViewModel dataEditingSummaryViewModel3 = this$0.viewModel;
            if (dataEditingSummaryViewModel3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dataEditingSummaryViewModel");
                throw null;
            }

            // The source id is read twice, once to test and once to store, and goes under
            // "cropNameKey" in a bundle mapped to the VARIETIES tab. The map key need not appear
            // in the tab list, and for a batch edit it does not.
            if (dataEditingSummaryViewModel3.getSourceId() != null) {
                Bundle bundle = new Bundle();
                DataEditingSummaryViewModel dataEditingSummaryViewModel4 = this$0.viewModel;
                if (dataEditingSummaryViewModel4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dataEditingSummaryViewModel");
                    throw null;
                }
                bundle.putString("cropNameKey", dataEditingSummaryViewModel4.getSourceId());
                // All three calls pass the same other arguments; only the per-tab argument map
                // differs.
                assetListDialog = AssetListDialog.Factory.newInstance(listOfElements2, "DataEditingSummary", null, false, MapsKt.mapOf(new Pair<TabType, Bundle>(TabType.VARIETIES, bundle)), false, false);
            } else {
                assetListDialog = AssetListDialog.Factory.newInstance(listOfElements2, "DataEditingSummary", null, false, MapsKt.emptyMap(), false, false);
            }
        } else {
            assetListDialog = AssetListDialog.Factory.newInstance(listOfElements2, "DataEditingSummary", null, false, MapsKt.emptyMap(), false, false);
        }

        if (assetListDialog != null) {
            // Shown with a null tag on the activity's support fragment manager.
            assetListDialog.show(this$0.getSupportFragmentManager(), null);
        }
    }
}
