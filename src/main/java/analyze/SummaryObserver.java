/*
 * Completes a season selection when its summary loads. The source is detached from seasonSource
 * before anything else, so each registration handles one emission. A non-null entry gets its name
 * from the season label and its count from the season's field count. It is then applied with the
 * stored flag, the current organization id is recorded, and the entry is set on seasonSource. A
 * null entry publishes nothing.
 */
package analyze;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.season.FieldSummaryModel;
import app.season.SeasonSummary;

/**
 * Callback invoked when the summary of a selected season is loaded. Fills in
 * the season's name and field count, applies the entry and publishes it.
 */
public final class SummaryObserver implements Observer {
    public SummaryObserver(final AnalyzeViewModel model,
                           final LiveData source,
                           final SeasonSummary data,
                           final boolean shouldApply) {
        this.viewModel = model;
        this.source = source;

        this.selection = data;
        this.flag = shouldApply;
    }

    @Override
    public void onChanged(Object o) {
        final FieldSummaryModel entry = (FieldSummaryModel) o;
        final MediatorLiveData seasonAction;
        AnalyzeViewModel m = this.viewModel;
        final LiveData seasonSource = this.source;
        final MediatorLiveData viewModelSeasonSource = m.seasonSource;
        // Detaching first means a later emission from this query won't reapply an old selection.
        viewModelSeasonSource.removeSource(seasonSource);

        if (entry != null) {
            final SeasonSummary selected = this.selection;
            entry.name = m.seasonLabel(selected);
            entry.count = selected.fieldCount;

            // Applied before publishing, so observers of seasonSource see the model already
            // updated.
            m.applyEntry(entry, this.flag);

            // getCurrentOrg must be non-null here. SeasonSelectionObserver compares this id with
            // the current org to decide whether seasons need loading again.
            m.currentOrgId = m.getCurrentOrg().getId();
            seasonAction = m.seasonSource;
            // setValue notifies observers synchronously, so this must run on the main thread.
            seasonAction.setValue(entry);
        }
    }

    public final AnalyzeViewModel viewModel;

    public final LiveData source;

    public final SeasonSummary selection;

    public final boolean flag;

}
