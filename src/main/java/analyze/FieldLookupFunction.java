/*
 * Maps a FieldSummaryModel entry to whatever the view model's selectEntry returns for it. The key
 * passed is the id of the field operation's field, fixed at construction.
 */
package analyze;

import app.season.FieldSummaryModel;

import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds;

import mapping.ValueMapper;

public final class FieldLookupFunction implements ValueMapper {
	public final AnalyzeViewModel viewModel;
	public final FieldOperationWithEmbeds field;

	public FieldLookupFunction(AnalyzeViewModel viewModel, FieldOperationWithEmbeds field) {
		this.viewModel = viewModel;
		this.field = field;
	}

	@Override
	public final Object apply(Object object) {
		FieldSummaryModel entry = (FieldSummaryModel) object;

		AnalyzeViewModel viewModel = this.viewModel;

		String mapping = this.field.getField().id;

		return viewModel.selectEntry(mapping, entry);
	}
}
