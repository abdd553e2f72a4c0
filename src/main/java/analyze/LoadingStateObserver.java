package analyze;

import android.view.View;

import androidx.lifecycle.Observer;

import app.season.FieldSummaryModel;

/**
 * Callback for data view model, it checks for loading state and update
 * UI if any changes are observed, or binds the selected field operation.
 */
public final class LoadingStateObserver implements Observer {


    public LoadingStateObserver(final AnalyzeFragment fragment, final int mode) {
        this.mode = mode;
        this.target = fragment;
    }

    @Override
    public void onChanged(Object o) {

        AnalyzeFragment target = this.target;

        switch (mode) {
            case 0: {
                final Boolean loadingState = (Boolean) o;

                // Only true changes the views; false leaves them unchanged. The value must not be
                // null, since unboxing null throws.
                if (loadingState) {
                    target.showLoading(true);
                    target.recyclerView.setVisibility(View.GONE);
                    target.loadingProgressBar.setVisibility(View.VISIBLE);
                    target.loadingText.setVisibility(View.VISIBLE);
                    target.noWorkTitle.setVisibility(View.INVISIBLE);
                }
                return;
            }
            default: {
                // Every mode other than 0 expects a non-null FieldSummaryModel that has a field
                // operation entity.
                final FieldSummaryModel operation = (FieldSummaryModel) o;
                // A season whose work was all deleted has no summary any more.
                if (operation == null) return;
                String description = operation.describe(target.viewModel.getApplication());
                String operationType = operation.getFieldOperationEntity().operationType;
                target.bindSeasonSelector(description, operation.count, operationType, operation.name);
                // The season's summary is in: the list replaces the download progress.
                target.showLoading(false);
            }
        }
    }

    public final int mode;

    public final AnalyzeFragment target;

}
