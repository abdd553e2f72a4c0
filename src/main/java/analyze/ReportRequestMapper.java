/*
 * Turns a map whose values are sets into a summary LiveData request on the view model's
 * repository. The request carries the field summary's name, id and operation type, every column of
 * the current analysis, the selected filters, the aggregates and the device's date format.
 */
package analyze;

import android.text.format.DateFormat;

import app.season.FieldSummaryModel;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import util.ValueMapper;

public final class ReportRequestMapper implements ValueMapper {
    public final AnalyzeViewModel viewModel;
    public final String groupKey;
    public final FieldSummaryModel summary;

    public ReportRequestMapper(final AnalyzeViewModel analyzeViewModel, final String groupKey, final FieldSummaryModel summary) {
        this.viewModel = analyzeViewModel;
        this.groupKey = groupKey;
        this.summary = summary;
    }

    @Override
    public final Object apply(final Object o) {
        // SetUnionOperator merges the map's sets into a new HashSet created on each call, so an
        // empty map yields an empty set. The grouping path is fieldOperationId when
        // hasFieldAndPassFilter holds, and the selected key otherwise.
        return this.viewModel.repository.buildSummaryLiveData(this.groupKey, this.summary.getFieldName(), this.summary.getFieldId(), this.summary.getSummaryAnalysisEntity().operationType, this.viewModel.analysis.getAllColumns(this.viewModel.getApplication().getApplicationContext()), this.viewModel.selectedFilters, (Set) ((Map) o).values().stream().reduce(new HashSet(), new SetUnionOperator()), this.viewModel.hasFieldAndPassFilter() ? "SummaryAnalysisEntity.fieldOperationId" : this.viewModel.selectedKey, this.viewModel.analysis.aggregates, DateFormat.getDateFormat(this.viewModel.getApplication()));
    }
}
