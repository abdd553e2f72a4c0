/*
 * Picks one season from a loaded list and publishes it to the view model's seasonSelection. The
 * callback detaches its source before scanning, so it handles a single emission. A season
 * qualifies when its type equals the operation type of the selected entry, its crop name matches
 * the optional crop key, and its crop season equals the target value. Only the first match is
 * posted, wrapped in a ConsumableValue. If nothing matches, nothing is posted.
 */
package analyze;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.season.SeasonSummary;

import com.wellatec.myoperations.utility.ConsumableValue;

import java.util.Iterator;
import java.util.List;

/**
 * Callback that publishes the first season matching the selected operation
 * type, the optional crop name and the crop season.
 */
public final class FilterSelectionObserver implements Observer {

    public FilterSelectionObserver(final AnalyzeViewModel model,
                                   final MediatorLiveData source,
                                   final String key,
                                   final String filterValue) {
        this.viewModel = model;
        this.source = source;
        // The crop key goes into value and may be null. The season to match goes into targetValue
        // and must be non-null, because equals is called on it.
        this.value = key;
        this.targetValue = filterValue;
    }

    @Override
    public void onChanged(final Object o) {
        final List<SeasonSummary> list = (List<SeasonSummary>) o;
        AnalyzeViewModel m = this.viewModel;
        final LiveData source = this.source;
        MediatorLiveData summarySource = m.seasonSelection;
        // Removing the source first makes this a one-shot handler even when no season matches.
        summarySource.removeSource(source);
        Iterator iterator = list.iterator();

        while (iterator.hasNext()) {
            SeasonSummary option = (SeasonSummary) iterator.next();
            // selectedEntry must hold a value. Seasons of any other operation type are skipped.
            if (!option.type.equals(m.selectedEntry.getValue().getFieldOperationEntity().operationType)) {
                continue;
            }

            // A null crop key accepts every crop name. For example, key null with target "2021"
            // takes the first season of the right type whose cropSeason is "2021".
            if (this.value == null || this.value.equals(option.cropName)) {
                final String cropSeason = option.cropSeason;
                if (this.targetValue.equals(cropSeason)) {
                    // postValue delivers on the main thread later, and the return stops the scan
                    // at the first match.
                    summarySource.postValue(new ConsumableValue(option));
                    return;
                }
            }
        }
    }

    public final AnalyzeViewModel viewModel;

    public final LiveData source;

    public final String value;

    public final String targetValue;
}
