package app.mirevik;

import android.view.View;

import app.season.SeasonSummary;

import java.util.List;

/**
 * Click handler for one season row in TelleRixAdapter.
 */
public final class ItemClickListener implements View.OnClickListener {

    public final int position;

    public final TelleRixAdapter.ItemViewHolder itemHolder;

    public final TelleRixAdapter owner;

    public ItemClickListener(TelleRixAdapter owner, int position, TelleRixAdapter.ItemViewHolder itemHolder) {
        this.owner = owner;
        this.position = position;
        this.itemHolder = itemHolder;
    }

    @Override
    public final void onClick(View view) {
        TelleRixAdapter adapter = owner;
        // The position is fixed when the listener is built, so it must still index seasonItems at
        // click time.
        int i = position;
        TelleRixAdapter.ItemViewHolder it = itemHolder;

        List<SeasonSummary> items = adapter.seasonItems;
        items.get(i).highlighted = true;
        it.radioButton.setChecked(true);

        SeasonSummary selectedSeason = items.get(i);

        // The listener receives the season after it has been marked highlighted.
        adapter.telleRixListener.onSeasonSelected(selectedSeason);
    }
}
