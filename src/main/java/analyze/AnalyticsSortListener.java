/*
 * Reacts to a group-by choice in the analyze screen. It passes the chosen key to the fragment's
 * view model, then reads the model's new state to update the table header sort, the page indicator
 * and the delete button. Last, it logs an analytics event with the key and the selected entry's
 * field id, field name and operation type.
 */
package analyze;

import android.os.Bundle;
import android.view.View;

import selection.GroupBySelectedListener;

public final class AnalyticsSortListener implements GroupBySelectedListener {
    public final AnalyzeFragment fragment;

    public AnalyticsSortListener(final AnalyzeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(final Object o) {

        final String change = (String) o;
        final AnalyzeFragment fragment = this.fragment;
        // The selection is applied first, so every read below sees the model as selectKey left it.
        fragment.viewModel.selectKey(change);
        fragment.tableHeader.setSortedColumnIndex(fragment.viewModel.getCurrentChartId());
        fragment.tableHeader.setSortDescending(fragment.viewModel.isHarvest());
        fragment.pageIndicator.setNumberOfPages(fragment.viewModel.countFieldsWithMultipleOps());
        // selectedIndex must already hold a value, because intValue is called on it directly.
        fragment.pageIndicator.setSelectedPage(fragment.viewModel.selectedIndex.getValue().intValue());
        // The delete button shows only when editing is allowed, no filters are waiting to be
        // applied and nothing is loading; any one failing hides it with GONE.
        fragment.deleteButton.setVisibility(fragment.viewModel.canEdit && !fragment.viewModel.hasUnappliedFilters()
                && !fragment.viewModel.isLoading() ? View.VISIBLE : View.GONE);

        final Bundle data = new Bundle();
        data.putString("GROUP_BY_PATH", fragment.viewModel.selectedKey);
        // selectedEntry must hold a value here, since three of the logged fields are read from it.
        data.putString("SEASON_YEAR", fragment.viewModel.selectedEntry.getValue().getFieldId());
        data.putString("SEASON_CROP", fragment.viewModel.selectedEntry.getValue().getFieldName());
        data.putString("SEASON_OPERATION", fragment.viewModel.selectedEntry.getValue().getFieldOperationEntity().operationType);
        fragment.getFirebaseAnalytics().logEvent(data, "ANALYZE_GROUP_BY_SELECTED");
    }

}
