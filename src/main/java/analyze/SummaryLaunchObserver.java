/*
 * Opens the data-editing summary screen once the observed list of slice summaries arrives. It
 * removes itself from the LiveData first, so later values launch nothing. It then flattens the
 * slices' operation ids and starts DataEditingSummaryActivity for a result. The extras are the
 * product name, the selected entry's field name as the crop name, and those ids.
 */
package analyze;

import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.season.SliceSummaryModel;

import com.wellatec.myoperations.data_editing.DataEditingSummaryActivity;

import java.util.ArrayList;
import java.util.List;

public final class SummaryLaunchObserver implements Observer {
	public final AnalyzeFragment fragment;
	public final LiveData liveData;
	public final String productName;

	public SummaryLaunchObserver(AnalyzeFragment fragment, LiveData liveData, String productName) {
		this.fragment = fragment;
		this.liveData = liveData;
		this.productName = productName;
	}

	@Override
	public final void onChanged(Object object) {
		List<SliceSummaryModel> list = (List) object;

		this.liveData.removeObserver(this);

		AnalyzeFragment fragment = this.fragment;
		String productName = this.productName;

		// The ids of each slice's operations, in list order; an empty list still launches, with an empty id extra.
		final ArrayList<String> localIds = new ArrayList<>();

		for (SliceSummaryModel localId : list) {
			localIds.addAll(localId.getFieldOperationIds());
		}

		Intent intent = new Intent(fragment.getContext(), DataEditingSummaryActivity.class);

		intent.putExtra("bundleKeyOriginalProductName", productName);
		// selectedEntry needs to hold a value when the list arrives, since it is dereferenced
		// here.
		intent.putExtra("bundleKeyCropName", fragment.viewModel.selectedEntry.getValue().getFieldName());
		intent.putStringArrayListExtra("bundleKeyFieldOperationIds", localIds);

		// Request code 0 identifies this launch when the result comes back to the fragment.
		fragment.startActivityForResult(intent, 0);
	}
}
