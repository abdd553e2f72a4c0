/*
 * Marks each given SeasonSummary highlighted. When the summary's field count differs from the held
 * field operation's count, it copies the resolved name and the count into that field operation. It
 * then applies the field operation as the entry and publishes it on seasonSource.
 */
package analyze;

import java.util.function.Consumer;

import app.season.FieldSummaryModel;
import app.season.SeasonSummary;

public final class SummaryUpdateConsumer implements Consumer {
	public final AnalyzeViewModel viewModel;
	public final FieldSummaryModel fieldOperation;

	public SummaryUpdateConsumer(AnalyzeViewModel viewModel, FieldSummaryModel fieldOperation) {
		this.viewModel = viewModel;
		this.fieldOperation = fieldOperation;
	}

	@Override
	public final void accept(Object object) {
		SeasonSummary summary = (SeasonSummary) object;

		AnalyzeViewModel viewModel = this.viewModel;

		summary.highlighted = true;

		FieldSummaryModel fieldOperation = this.fieldOperation;

		if (fieldOperation.count != summary.fieldCount) {
			fieldOperation.name = viewModel.resolveName(summary);
			fieldOperation.count = summary.fieldCount;

			viewModel.applyEntry(fieldOperation, true);

			viewModel.seasonSource.setValue(fieldOperation);
		}
	}
}
