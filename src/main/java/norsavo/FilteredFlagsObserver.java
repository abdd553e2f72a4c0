/*
 * Reacts to each new flag list by merging it, through the view model's static mergeLists, with the
 * current contents of a source LiveData, then publishes the merged list on a mediator LiveData.
 */
package norsavo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.wellatec.myoperations.map.flag_details.NorsaVoViewModel;

import java.util.ArrayList;
import java.util.List;

public final class FilteredFlagsObserver implements Observer {
    public final NorsaVoViewModel viewModel;
    public final MediatorLiveData liveResult;
    public final LiveData source;

    public FilteredFlagsObserver(NorsaVoViewModel viewModel, MediatorLiveData liveResult, MediatorLiveData source) {
        this.viewModel = viewModel;
        this.liveResult = liveResult;
        this.source = source;
    }

    @Override
    public final void onChanged(Object t) {
        List flags = (List) t;
        // Throws NullPointerException only when viewModel is null; mergeLists is static and does
        // not use the instance.
        viewModel.getClass();
        ArrayList merged = NorsaVoViewModel.mergeLists(this.source, flags);
        // setValue delivers synchronously and must run on the main thread, which is where LiveData
        // calls onChanged.
        this.liveResult.setValue(merged);
    }
}
