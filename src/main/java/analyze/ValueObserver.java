/*
 * Observer whose kind picks the reaction. Kind 0 treats the value as an enabled flag and refreshes
 * button state against the current operationSource list. Any other kind copies the received
 * operation list into pendingOperations.
 */
package analyze;

import androidx.lifecycle.Observer;

import java.util.List;

public final class ValueObserver implements Observer {
	public final int kind;
	public final AnalyzeViewModel target;

	public ValueObserver(
			AnalyzeViewModel target,
			int kind
	) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onChanged(Object object) {
		switch (this.kind) {
			case 0:
				Boolean enabled = (Boolean) object;

				AnalyzeViewModel model = this.target;

				model.updateButtonState((List) model.operationSource.getValue(), enabled);

				break;
			default:
				List operations = (List) object;

				AnalyzeViewModel viewModel = this.target;

				viewModel.pendingOperations.setValue(operations);

				break;
		}
	}
}
