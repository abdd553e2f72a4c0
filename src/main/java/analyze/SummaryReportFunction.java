/*
 * Builds the summary LiveData for one field operation from a map of selections. The map's values,
 * each a set, are folded into one new HashSet. That set goes to the repository's
 * buildSummaryLiveData, together with the field's name and id, the analysis key, label and
 * options, the view model's filters and key, and the device date format.
 */
package analyze;

import android.text.format.DateFormat;

import app.repository.SummaryQueryBuilder;
import app.season.FieldSummaryModel;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import mapping.ValueMapper;

public final class SummaryReportFunction implements ValueMapper {
	public final AnalyzeViewModel viewModel;
	public final String title;
	public final FieldSummaryModel fieldOperation;

	public SummaryReportFunction(AnalyzeViewModel viewModel, String title, FieldSummaryModel fieldOperation) {
		this.viewModel = viewModel;
		this.title = title;
		this.fieldOperation = fieldOperation;
	}

	@Override
	public final Object apply(Object object) {
		String productName = this.title;

		Map map = (Map) object;

		AnalyzeViewModel viewModel = this.viewModel;

		SummaryQueryBuilder repository = viewModel.repository;

		FieldSummaryModel fieldOperation = this.fieldOperation;

		// An empty map makes the reduce return its fresh HashSet identity unchanged, that is, an
		// empty set.
		return repository.buildSummaryLiveData(
				productName,
				fieldOperation.getFieldName(),
				fieldOperation.getFieldId(),
				fieldOperation.getSummaryAnalysisEntity().key,
				viewModel.analysis.getLabel(viewModel.getApplication().getApplicationContext()),
				viewModel.selectedFilters,
				(Set) map.values().stream().reduce(new HashSet(), new CollectionMerger(0)),
				"SummaryAnalysisEntity.areaUnit",
				viewModel.selectedKey,
				viewModel.analysis.options,
				DateFormat.getDateFormat(viewModel.getApplication()),
				true
		);
	}
}
