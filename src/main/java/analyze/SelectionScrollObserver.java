package analyze;

import androidx.recyclerview.widget.RecyclerView;

public final class SelectionScrollObserver extends RecyclerView.h_2 {
	public final AnalyzeFragment fragment;

	public SelectionScrollObserver(AnalyzeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void a() {
		AnalyzeFragment fragment = this.fragment;

		// Acts only when tempFilters is longer than selectedFilters; it removes the last entry and
		// hands it to the layout manager.
		if (fragment.viewModel.selectedFilters.size() < fragment.viewModel.tempFilters.size()) {
			fragment.recyclerView
					.getLayoutManager()
					.r0((Integer) fragment.viewModel.tempFilters.remove(fragment.viewModel.tempFilters.size() - 1));
		}
	}
}
