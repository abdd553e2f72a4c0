/*
 * Binds the selected field operation from a LiveData source to the fragment once a non-null value
 * arrives and no selection is pending. Binding sets the season selector, refreshes the summary
 * view and pushes a screen for the operation. "application" operations are also regrouped by pass
 * name, and the screen is pushed again. After binding, the observer detaches the fragment's
 * observers from the source, so it binds at most once per registration.
 */
package analyze;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.season.FieldSummaryModel;

/**
 * Callback that binds the selected field operation once it is available,
 * unless a selection is pending, and then stops observing the source.
 */
public final class SeasonOperationObserver implements Observer {


    public SeasonOperationObserver(final AnalyzeFragment fragment,
                                   final LiveData source) {
        this.fragment = fragment;
        this.source = source;

    }

    @Override
    public void onChanged(final Object o) {
        final FieldSummaryModel operation = (FieldSummaryModel) o;
        final AnalyzeFragment fragment = this.fragment;


        if (operation != null) {
            // pendingSelection suppresses binding without detaching, so the next emission is
            // handled once the flag clears.
            if (!fragment.pendingSelection) {
                String description = operation.describe(fragment.viewModel.getApplication());
                String operationType = operation.getFieldOperationEntity().operationType;
                fragment.bindSeasonSelector(description, operation.count, operationType, operation.name);
                fragment.refreshSummaryView();
                fragment.pushScreen(operation);
                final String type = operation.getFieldOperationEntity().operationType;
                // Applications are grouped by pass
                if (type.equals("application")) {
                    // selectKey runs before the second push, so that screen uses pass grouping.
                    fragment.viewModel.selectKey("SummaryAnalysisEntity.passName");
                    fragment.pushScreen(operation);
                }
                // Detaches through the fragment as lifecycle owner, which removes all of its
                // observers on this source.
                this.source.removeObservers(fragment);
            }
        }
    }

    public final AnalyzeFragment fragment;

    public final LiveData source;
}
