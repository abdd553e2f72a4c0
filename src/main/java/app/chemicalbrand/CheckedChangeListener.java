/*
 * Routes a checked-state change from a RecyclerView row to a handler picked by the kind code given
 * at construction; the target holder and the payload must be the types that kind expects, or the
 * casts throw ClassCastException. Kinds 0, 1 and 2 pass a FilterItem's filter string and the new
 * state to the holder's item selection listener. Kind 3 passes a FieldListObject and the state to
 * the holder's selection listener, if one is set. Every other kind queues a ZalleVioUpdater for a
 * FlagEntry on the application's disk executor and logs an analytics event.
 */
package app.chemicalbrand;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.callback3.ValueCallback;

import app.callbacks.ActionCallbacks;

import app.filter2.FilterItem;

import app.zallevio.ZalleVioListFragment;
import app.zallevio.ZalleVioUpdater;
import app.zallevio.ZalleVioViewHolder;
import app.zallevio.ZalleVioViewModel;

import app.model.FlagEntry;

import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.data.pojo.FieldListObject;

import fieldlist.CheckableFieldViewHolder;

import app.filter.crop.CropItemViewHolder;

import kotlin.jvm.internal.Intrinsics;

import app.filter.machinemake.MachineMakeViewHolder;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Picks the branch in onCheckedChanged: 0 to 3 each have a fixed handler, and any other value,
     * negative included, falls to the flag-entry branch.
     */
    public final int kind;
    /**
     * Row holder whose listener gets the change; it is cast to a different concrete holder type
     * for each kind.
     */
    public final RecyclerView.ViewHolder target;
    /**
     * Row data captured when the listener was attached: a FilterItem for kinds 0 to 2, a
     * FieldListObject for kind 3 and a FlagEntry otherwise.
     */
    public final Object payload;


    public CheckedChangeListener(RecyclerView.ViewHolder target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        RecyclerView.ViewHolder instanceAHolder = this.target;
        Object payloadBHolder = this.payload;
        switch (this.kind) {
            case 0:
                BrandViewHolder parentAHolder = (BrandViewHolder) instanceAHolder;
                FilterItem bHolder = (FilterItem) payloadBHolder;
                // Throws at once if the holder is null, before the listener lookup dereferences
                // it.
                Intrinsics.checkNotNullParameter(parentAHolder, "this$0");
                String filterString = bHolder.getFilterString();
                Boolean valueOf = Boolean.valueOf(z);
                // Hands over the filter string rather than the whole FilterItem, so the listener
                // only learns which filter was turned on or off.
                parentAHolder.getItemSelectionListener().invoke(filterString, valueOf);
                return;
            case 1:
                CropItemViewHolder parentBHolder = (CropItemViewHolder) instanceAHolder; // the farm filter row
                FilterItem bHolder2 = (FilterItem) payloadBHolder;
                Intrinsics.checkNotNullParameter(parentBHolder, "this$0");
                String filterString2 = bHolder2.getFilterString();
                Boolean valueOf2 = Boolean.valueOf(z);
                parentBHolder.getItemSelectionListener().invoke(filterString2, valueOf2);
                return;
            case 2:
                MachineMakeViewHolder parentCHolder = (MachineMakeViewHolder) instanceAHolder;
                FilterItem bHolder3 = (FilterItem) payloadBHolder;
                Intrinsics.checkNotNullParameter(parentCHolder, "this$0");
                String filterString3 = bHolder3.getFilterString();
                Boolean valueOf3 = Boolean.valueOf(z);
                parentCHolder.getItemSelectionListener().invoke(filterString3, valueOf3);
                return;
            case 3:
                CheckableFieldViewHolder parentDHolder = (CheckableFieldViewHolder) instanceAHolder;
                FieldListObject bHolder4 = (FieldListObject) payloadBHolder;
                int i2 = CheckableFieldViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(parentDHolder, "this$0");
                // Kind 3 also checks the payload, because a null FieldListObject would otherwise
                // reach the callback.
                Intrinsics.checkNotNullParameter(bHolder4, "$fieldListObject");
                ValueCallback<FieldListObject> valueCallback2 = parentDHolder.getSelectionListener2();
                // With no selection listener set, the change is dropped and nothing else reacts to
                // it.
                if (valueCallback2 != null) {
                    valueCallback2.accept(bHolder4, z);
                    return;
                }
                return;
            default:
                ZalleVioViewHolder parentEHolder = (ZalleVioViewHolder) instanceAHolder;
                FlagEntry bHolder5 = (FlagEntry) payloadBHolder;
                // Reaches the fragment through the holder's callback2, which must be an
                // ActionCallbacks whose target is a ZalleVioListFragment.
                ZalleVioListFragment fragment = (ZalleVioListFragment) ((ActionCallbacks) parentEHolder.callback2).target;
                int i3 = ZalleVioListFragment.DEFAULT_CATEGORY;
                ZalleVioViewModel viewModel = (ZalleVioViewModel) fragment.getViewModel();
                MyOperationApplication application = (MyOperationApplication) viewModel.getApplication();
                // The current org id is read on the calling thread, before the job is queued.
                String id = application.getCurrentOrg().getId();
                // The update runs on the disk executor, so this handler returns without waiting
                // for the write to finish.
                application.appExecutors.diskExecutor.execute(new ZalleVioUpdater(viewModel, id, bHolder5, z));
                // The event is logged as soon as the job is queued, whether or not the update
                // later succeeds.
                application.analyticsManager.logEvent(null, "CLICK_FLAG_CATEGORY_LIST_FAVORITE_BUTTON");
                return;
        }
    }
}
