package analyze;

import androidx.lifecycle.Observer;

import app.summary.SummaryAnalysisAdapter;

import java.util.List;

/**
 * Callback that either configures the summary adapter and binds the footer
 * for a new list of entities, or shows the loading state when the
 * selected org changes.
 */
public final class OrgObserver implements Observer {


    public OrgObserver(final AnalyzeFragment fragment, final int mode) {
        this.mode = mode;
        this.viewModel = fragment;
    }

    @Override
    public void onChanged(Object o) {

        AnalyzeFragment target = this.viewModel;

        switch (mode) {
            case 0: {
                final List entities = (List) o;

                // Adapter settings are copied from the view model on every new list, so they
                // follow the latest chart and selected key.
                SummaryAnalysisAdapter adapter = target.adapter;
                adapter.columnConfig = target.viewModel.analysis;
                adapter.sortKey = target.viewModel.selectedKey;
                adapter.showDate = target.viewModel.hasFieldAndPassFilter();

                target.updateFooter(entities);
                return;
            }
            default:
                // Other modes ignore the value and only show loading.
                target.showLoading(true);
        }
    }

    public final int mode;

    public final AnalyzeFragment viewModel;
}
