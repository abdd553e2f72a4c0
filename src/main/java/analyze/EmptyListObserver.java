/*
 * Watches a LiveData list once: on the first emitted value it detaches itself, and if that list is
 * empty it asks the fragment's view model to refresh sources.
 */
package analyze;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

public final class EmptyListObserver implements Observer {
    public final AnalyzeFragment fragment;
    public final LiveData liveData;

    public EmptyListObserver(final AnalyzeFragment fragment, final LiveData liveData) {
        this.fragment = fragment;
        this.liveData = liveData;
    }

    @Override
    public final void onChanged(final Object o) {
        final List list = (List)o;
        // Detaching before the size check means only the first emitted value is ever examined.
        this.liveData.removeObserver(this);
        if (list.size() < 1) {
            this.fragment.viewModel.refreshSources();
        }
    }

}
