/*
 * Routes checked-state changes from filter and season lists to the right view holder, chosen by
 * kind. Each branch casts viewHolder and item to the types it expects. Kind 0 reports a season
 * only when it becomes checked. Kinds 1, 2 and any other value pass the item's filter string and
 * the new state to the holder's selection function.
 */
package app.ui.listeners2;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.filter2.FilterItem;
import app.observers.SeasonItemViewHolder;
import app.season.SeasonSummary;
import evsania.filter.FilterTypeViewHolder;
import fertilizerbrandfilter.FertilizerBrandViewHolder;
import kotlin.jvm.internal.Intrinsics;
import app.filter.machinemodel.MachineModelViewHolder;

public final class ItemCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 is season, 1 filter type, 2 fertilizer brand; every other value is treated as machine
     * model.
     */
    public final int kind;

    public final RecyclerView.ViewHolder viewHolder;

    /**
     * A SeasonSummary for kind 0 and a FilterItem for all other kinds.
     */
    public final Object item;

    public ItemCheckedListener(RecyclerView.ViewHolder viewHolder, Object item, int kind) {
        this.kind = kind;
        this.viewHolder = viewHolder;
        this.item = item;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int kind = this.kind;
        boolean checked = isChecked;
        Object payload = this.item;
        RecyclerView.ViewHolder holder = this.viewHolder;
        switch (kind) {
            case 0:
                SeasonItemViewHolder seasonItemViewHolder = (SeasonViewHolder) holder;

                SeasonSummary seasonSummary = (SeasonSummary) payload;
                Intrinsics.checkNotNullParameter(seasonItemViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(seasonSummary, "$model");
                // Unchecking a season reports nothing, so the listener only ever learns about
                // selections.
                if (checked) {
                    seasonItemViewHolder.getListener().onSeasonSelected(seasonSummary);
                    return;
                }
                return;
            case 1:
                FilterTypeViewHolder filterTypeViewHolder = (FilterTypeViewHolder) holder;
                FilterItem filterItem = (FilterItem) payload;
                Intrinsics.checkNotNullParameter(filterTypeViewHolder, "this$0");

                // The state is boxed because the selection callback is a two-argument function
                // object. The item is not null-checked here, so a null item throws at
                // getFilterString.
                filterTypeViewHolder.getItemSelectionListener().invoke(filterItem.getFilterString(), Boolean.valueOf(checked));
                return;
            case 2:
                FertilizerBrandViewHolder fertilizerBrandViewHolder = (FertilizerBrandViewHolder) holder;
                FilterItem filterItem2 = (FilterItem) payload;
                Intrinsics.checkNotNullParameter(fertilizerBrandViewHolder, "this$0");
                fertilizerBrandViewHolder.getItemSelectionListener().invoke(filterItem2.getFilterString(), Boolean.valueOf(checked));
                return;
            default:
                MachineModelViewHolder machineModelViewHolder = (MachineModelViewHolder) holder;
                FilterItem filterItem3 = (FilterItem) payload;
                Intrinsics.checkNotNullParameter(machineModelViewHolder, "this$0");
                machineModelViewHolder.getItemSelectionListener().invoke(filterItem3.getFilterString(), Boolean.valueOf(checked));
                return;
        }
    }
}
