/*
 * Watches values on behalf of a ListViewModel and updates that view model's own state when they
 * change. With tag 0 it only asks the view model to recompute its hidden count; with any other tag
 * it reads the new value as a flag, sets showEmptyState from it and the current hasContent value,
 * then re-sets filteredItems so its observers run again.
 */
package app.dispatch4;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import org.apache.commons.lang3.BooleanUtils;

public final class ListLoadObserver implements Observer {
    // 0: the visible list changed, so the hidden count is recomputed; otherwise: a loading flag changed.
    public final int caseIndex;
    public final ListViewModel viewModel;

    /**
     * Unlike CallbackObserver, the view model comes first and the tag second.
     */
    public ListLoadObserver(ListViewModel viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.caseIndex) {
            case 0:
                this.viewModel.updateHiddenCount();
                return;
            default:
                // A value that is not a Boolean fails this cast with a ClassCastException; null
                // passes the cast.
                Boolean bool = (Boolean) obj;
                MutableLiveData showEmptyState = this.viewModel.showEmptyState;
                Boolean bool2 = (Boolean) this.viewModel.hasContent.getValue();
                Boolean valueOf = true;
                // BooleanUtils.isTrue treats null as false, so the result is true if either value
                // is true: flag null with hasContent true gives true, while both null gives false.
                if (!BooleanUtils.isTrue(bool) && !BooleanUtils.isTrue(bool2)) {
                    valueOf = false;
                }
                showEmptyState.setValue(valueOf);
                MutableLiveData filteredItems2 = this.viewModel.filteredItems;
                // Setting the same value again still makes LiveData notify its observers, so views
                // bound to the list refresh after the empty-state change.
                filteredItems2.setValue(filteredItems2.getValue());
                return;
        }
    }
}
