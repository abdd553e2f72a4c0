/*
 * Holds the analyze fragment as a SummaryAnalysisAdapter listener and adds no methods of its own.
 */
package analyze;

import app.summary.SummaryAnalysisAdapter;

public final class ViewModelRef implements SummaryAnalysisAdapter.Listener {
	public final AnalyzeFragment fragment;

	public ViewModelRef(AnalyzeFragment fragment) {
		this.fragment = fragment;
	}
}
