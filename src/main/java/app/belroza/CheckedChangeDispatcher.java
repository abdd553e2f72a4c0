/*
 * Serves as one checked-change listener for four kinds of list rows, choosing the behavior from
 * kind. Kind 0 passes a String key and the new state to a FieldViewHolder's selection handler.
 * Kinds 1 and 2, and every other value, pass the FilterItem's filter string and the state to the
 * item selection listener of a DeviceModelViewHolder, GuidanceTypeViewHolder or
 * TargetCropViewHolder. The kind given at construction must match the holder and payload types, or
 * the casts throw when the box is toggled.
 */
package app.belroza;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.filter.targetcrops.TargetCropViewHolder;
import app.filter2.FilterItem;
import app.filtering.devicemodel.DeviceModelViewHolder;
import app.guidance.GuidanceTypeViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    /**
     * Selects the branch: 0 for field rows, 1 for device models, 2 for guidance types, and any
     * other value for target crops.
     */
    public final int kind;
    public final RecyclerView.ViewHolder holder;
    /**
     * Holds a String key when kind is 0 and a FilterItem in every other case.
     */
    public final Object payload;

    public CheckedChangeDispatcher(RecyclerView.ViewHolder fieldViewHolder, Object obj, int i) {
        this.kind = i;
        this.holder = fieldViewHolder;
        this.payload = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (kind) {
            case 0: {
                FieldViewHolder viewHolder = (FieldViewHolder) holder;
                String key = (String) payload;
                // These checks throw immediately if the holder or key is null, before the handler
                // is reached.
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                Intrinsics.checkNotNullParameter(key, "$key");
                viewHolder.getSelectionHandler().onSelectionChanged(key, isChecked);
                return;
            }
            case 1: {
                DeviceModelViewHolder viewHolder = (DeviceModelViewHolder) holder;
                FilterItem item = (FilterItem) payload;
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                String id = item.getFilterString();
                // Boxed because the listener is invoked as a two-argument function that takes
                // object parameters.
                Boolean checked = isChecked;
                viewHolder.getItemSelectionListener().invoke(id, checked);
                return;
            }
            case 2: {
                GuidanceTypeViewHolder viewHolder = (GuidanceTypeViewHolder) holder;
                FilterItem item = (FilterItem) payload;
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                String id = item.getFilterString();
                Boolean checked = isChecked;
                viewHolder.getItemSelectionListener().invoke(id, checked);
                return;
            }
            // Any kind other than 0, 1 or 2 ends up here, for example 3 or 7.
            default: {
                TargetCropViewHolder viewHolder = (TargetCropViewHolder) holder;
                FilterItem item = (FilterItem) payload;
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                String id = item.getFilterString();
                Boolean checked = isChecked;
                viewHolder.getItemSelectionListener().invoke(id, checked);
                return;
            }
        }
    }
}
