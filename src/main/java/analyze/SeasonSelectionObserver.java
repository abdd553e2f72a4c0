package analyze;

import androidx.lifecycle.Observer;

import java.util.List;

import app.season.SeasonSummary;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Callback that uses data view model for updating the
 * seasons, or for updating whether editing is allowed.
 */
public final class SeasonSelectionObserver implements Observer {


    public SeasonSelectionObserver(final AnalyzeFragment fragment, final int mode) {
        this.mode = mode;
        this.target = fragment;

    }

    @Override
    public void onChanged(final Object o) {

        final AnalyzeViewModel viewModel = this.target.viewModel;

        switch (mode) {
            case 0: {
                final List<SeasonSummary> seasons = (List<SeasonSummary>) o;

                final boolean valuesNotProcessed;

                // Seasons are handled only when no entry is selected yet, or when the current org
                // differs from currentOrgId, the org the last entry was loaded for.
                if (viewModel.selectedEntry.getValue() == null || (viewModel.getCurrentOrg() != null && !StringUtils.equals(viewModel.getCurrentOrg().getId(), viewModel.currentOrgId))) {
                    valuesNotProcessed = true;
                } else {
                    valuesNotProcessed = false;
                }

                // The second season is the default when no saved choice matches, the only one when
                // there is one.
                if (valuesNotProcessed && CollectionUtils.isNotEmpty(seasons)) {

                    final String key = viewModel.prefs.getString("myoperation.analyzetab.lastSelectedSeason", null);

                    SeasonSummary selectedSeason = seasons.get(seasons.size() > 1 ? 1 : 0);

                    // Prefer the season that was selected last time
                    if (key != null) {
                        for (SeasonSummary option : seasons) {
                            // The saved key is cropSeason, type and cropName joined with no
                            // separator, so it must be stored in the same form.
                            if (StringUtils.equals(key, option.cropSeason + option.type + option.cropName)) {
                                selectedSeason = option;
                                break;
                            }
                        }
                    }

                    viewModel.loadSeason(selectedSeason, true);

                }
                return;
            }
            default:
                // Any non-null value allows editing; null disables it.
                viewModel.canEdit = o != null;
        }
    }

    public final int mode;

    public final AnalyzeFragment target;
}
