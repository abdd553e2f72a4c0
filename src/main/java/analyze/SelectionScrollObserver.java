/*
 * Restores a list scroll position after the adapter's data changes.
 */
package analyze;

import androidx.recyclerview.widget.RecyclerView;

public final class SelectionScrollObserver extends RecyclerView.AdapterDataObserver {
	public final AnalyzeFragment fragment;

	public SelectionScrollObserver(AnalyzeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onChanged() {
		AnalyzeFragment fragment = this.fragment;

		// This applies when tempFilters holds more entries than selectedFilters. The last stored
		// position is then removed and scrolled to; for example, sizes 2 and 3 scroll to the third
		// stored position.
		if (fragment.viewModel.selectedFilters.size() < fragment.viewModel.tempFilters.size()) {
			fragment.recyclerView
					.getLayoutManager()
					.scrollToPosition((Integer) fragment.viewModel.tempFilters.remove(fragment.viewModel.tempFilters.size() - 1));
		}
	}
}
