/*
 * Handles the system back press for the analyze screen. While the view model is loading it exits
 * edit mode. Otherwise it calls popScreen, then stays enabled only while applied filters remain,
 * and copies that state into the view model's ready flag.
 */
package analyze;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {
	public final AnalyzeFragment fragment;

	public BackPressCallback(AnalyzeFragment fragment) {
		super(false);
		this.fragment = fragment;
	}

	@Override
	public final void handleOnBackPressed() {
		AnalyzeFragment fragment = this.fragment;

		if (fragment.viewModel.isLoading()) {
			fragment.exitEditMode();
		}
		else if (fragment.viewModel.hasAppliedFilters()) {
			fragment.popScreen();

			boolean ready = fragment.viewModel.hasAppliedFilters();

			fragment.backPressedCallback.setEnabled(ready);

			fragment.viewModel.ready = ready;
		}
		else {
			fragment.backPressedCallback.setEnabled(false);

			fragment.viewModel.ready = false;
		}
	}
}
