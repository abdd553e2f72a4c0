/*
 * Observes a LiveData list of field operations once. On the first value it detaches itself from
 * that LiveData and hands the list to AnalyzeFragment.startDataEditingSummary.
 */
package analyze;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.List;

public final class FieldOpsObserver implements Observer {
	public final AnalyzeFragment fragment;
	public final LiveData liveData;

	public FieldOpsObserver(AnalyzeFragment fragment, LiveData liveData) {
		this.fragment = fragment;
		this.liveData = liveData;
	}

	@Override
	public final void onChanged(Object object) {
		List list = (List) object;

		this.liveData.removeObserver(this);

		AnalyzeFragment.startDataEditingSummary(this.fragment, list);
	}
}
