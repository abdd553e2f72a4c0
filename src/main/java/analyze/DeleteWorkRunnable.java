/*
 * Deletes the field operations behind a list of slice summaries and posts a banner with the
 * outcome. Each slice's operation ids go into an id-to-slice map, and the map's key set is sent to
 * the detail repository in one request. Every id without a successful response is reported by its
 * slice's field name. The banner is posted through postValue on the view model's bannerMessage,
 * wrapped in a ConsumableValue.
 */
package analyze;

import com.wellatec.myoperations.R;
import com.wellatec.myoperations.apiservices.pojos.dataediting.DeleteRequest;
import com.wellatec.myoperations.apiservices.pojos.dataediting.DeleteResponse;
import com.wellatec.myoperations.data.pojo.BannerMessage;
import com.wellatec.myoperations.data.pojo.MessageType;
import com.wellatec.myoperations.utility.ConsumableValue;

import app.season.SliceSummaryModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class DeleteWorkRunnable implements Runnable {
	public final AnalyzeViewModel viewModel;
	public final List fieldOperations;

	public DeleteWorkRunnable(AnalyzeViewModel viewModel, List fieldOperations) {
		this.viewModel = viewModel;
		this.fieldOperations = fieldOperations;
	}

	@Override
	public final void run() {
		AnalyzeViewModel viewModel = this.viewModel;

		List<SliceSummaryModel> fieldOperations = this.fieldOperations;

		// An id shared by two slices keeps only the later slice, and the request carries each id
		// once.
		final HashMap<String, SliceSummaryModel> fieldOpMap = new HashMap<>();

		for (SliceSummaryModel fieldOperation : fieldOperations) {
			for (String fieldOperationId : fieldOperation.getFieldOperationIds()) {

			fieldOpMap.put(fieldOperationId, fieldOperation);
			}
		}

		DeleteRequest deleteRequest = new DeleteRequest(fieldOpMap.keySet());

		List<DeleteResponse> responses = viewModel.detailRepository.deleteFieldOperations(deleteRequest);

		// Ids left in this list could not be deleted
		ArrayList<String> failed = new ArrayList<>(fieldOpMap.keySet());

		// Ids missing from the responses stay in the failed list, just as ids whose response was
		// not successful do.
		for (DeleteResponse response : responses) {
			if (response.isSuccessful()) {
				failed.remove(response.getFieldOperationId());
			}
		}

		androidx.lifecycle.MutableLiveData bannerMessage = viewModel.bannerMessage;

		if (failed.isEmpty()) {
			MessageType messageType = com.wellatec.myoperations.data.pojo.MessageType.SUCCESS;

			String deleteWorkSuccess = viewModel.getApplication()
					.getString(R.string.DELETE_WORK_SUCCESS);

			bannerMessage.postValue(new ConsumableValue<>(
					new BannerMessage(messageType, deleteWorkSuccess)
			));
		} else {
			StringBuilder failStringBuffer = new StringBuilder();

			// Each failed id becomes one line: its field name, a space, then the selected entry's
			// description. Newlines go only between lines, so two failures give two lines and one
			// newline.
			for (int index = 0; index < failed.size(); index++) {
				failStringBuffer.append(((SliceSummaryModel) fieldOpMap.get(failed.get(index)))
						.getFieldEntity().name)
						.append(" ")
						.append(this.viewModel.selectedEntry.getValue()
								.describe(this.viewModel
										.getApplication()
										.getApplicationContext()));

				if (index != failed.size() - 1) {
					failStringBuffer.append("\n");
				}
			}

			// The joined lines replace the {0} placeholder in the failure string.
			String fail = this.viewModel.getApplication()
					.getApplicationContext()
					.getString(R.string.DELETE_WORK_FAILURE)
					.replace("{0}", failStringBuffer);

			bannerMessage.postValue(new ConsumableValue<>(
					new BannerMessage(com.wellatec.myoperations.data.pojo.MessageType.ERROR, fail)
			));
		}
	}
}
