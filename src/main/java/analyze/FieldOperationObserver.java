/*
 * Waits for the selected field operation to arrive from a mediator source and binds it to the
 * fragment. It binds only when the value is non-null and no selection is pending. Binding fills
 * the season selector, refreshes the summary view and pushes a screen for the operation. For an
 * "application" operation it also regroups by pass name and pushes the screen again. The observer
 * then detaches itself, so a null value or a pending selection leaves it attached for the next
 * change.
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
public final class FieldOperationObserver implements Observer {


    public FieldOperationObserver(final AnalyzeFragment fragment,
                                  final MediatorLiveData source) {
        this.fragment = fragment;
        this.source = source;

    }

    @Override
    public void onChanged(final Object o) {
        final FieldSummaryModel operation = (FieldSummaryModel) o;
        final AnalyzeFragment fragment = this.fragment;


        if (operation != null) {
            // While a selection is pending, the value is ignored and the observer stays
            // registered, so a later change can still bind.
            if (!fragment.pendingSelection) {
                String description = operation.describe(fragment.viewModel.getApplication());
                String operationType = operation.getFieldOperationEntity().operationType;
                fragment.bindSeasonSelector(description, operation.count, operationType, operation.name);
                fragment.refreshSummaryView();
                fragment.pushScreen(operation);
                final String type = operation.getFieldOperationEntity().operationType;
                // Applications are grouped by pass
                if (type.equals("application")) {
                    // Switching the key before the second push means the pushed screen reflects
                    // pass grouping.
                    fragment.viewModel.selectKey("SummaryAnalysisEntity.passName");
                    fragment.pushScreen(operation);
                }
                // Removes every observer the fragment owns on this source, not only this one, so
                // later changes reach none of them.
                this.source.removeObservers(fragment);
            }
        }
    }

    public final AnalyzeFragment fragment;

    public final LiveData source;
}
