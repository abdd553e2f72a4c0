/*
 * Passes each emitted flag list through the view model's filterNewAttachments and publishes the
 * result on a mediator LiveData.
 */
package norsavo;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.wellatec.myoperations.map.flag_details.NorsaVoViewModel;

import java.util.ArrayList;
import java.util.List;

public final class FlagListObserver implements Observer {
    public final NorsaVoViewModel viewModel;
    public final MediatorLiveData liveResult;

    public FlagListObserver(NorsaVoViewModel viewModel, MediatorLiveData liveResult) {
        this.viewModel = viewModel;
        this.liveResult = liveResult;
    }

    @Override
    public final void onChanged(Object t) {
        List flags = (List) t;
        ArrayList filtered = viewModel.filterNewAttachments(flags);
        // setValue is allowed here because LiveData calls observers on the main thread.
        this.liveResult.setValue(filtered);
    }
}
