/*
 * Handles a tap on one season row: it marks that season in the adapter's seasonItems as
 * highlighted, checks the row's radio button, and passes the season to the adapter's
 * seasonSelectorListener.
 */
package app.seasonselector;

import android.view.View;

import app.season.SeasonSummary;

import java.util.List;

public final class ItemClickListener implements View.OnClickListener {

    /**
     * Index into seasonItems fixed when the listener is built; onClick reads whichever item sits
     * at this index when the tap happens.
     */
    public final int position;

    public final SeasonSelectorAdapter.ItemViewHolder itemHolder;

    public final SeasonSelectorAdapter owner;

    public ItemClickListener(SeasonSelectorAdapter owner, int position, SeasonSelectorAdapter.ItemViewHolder itemHolder) {
        this.owner = owner;
        this.position = position;
        this.itemHolder = itemHolder;
    }

    @Override
    public final void onClick(View view) {
        SeasonSelectorAdapter adapter = owner;
        int i = position;
        SeasonSelectorAdapter.ItemViewHolder it = itemHolder;

        List<SeasonSummary> items = adapter.seasonItems;
        items.get(i).highlighted = true;
        it.radioButton.setChecked(true);

        SeasonSummary selectedSeason = items.get(i);

        adapter.seasonSelectorListener.onSeasonSelected(selectedSeason);
    }
}
