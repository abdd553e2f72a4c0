/*
 * On each emitted flag list, removes the listed items from the view model's attachments and
 * narrows its deleted attachments to those in the list. It then publishes the merge of attachments
 * and flags on a mediator LiveData.
 */
package norsavo;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.wellatec.myoperations.map.flag_details.NorsaVoViewModel;

import java.util.ArrayList;
import java.util.List;

import app.model.MediaFile;

public final class RemovedFlagsObserver implements Observer {
    public final NorsaVoViewModel viewModel;
    public final MediatorLiveData liveResult;

    public RemovedFlagsObserver(NorsaVoViewModel viewModel, MediatorLiveData liveResult) {
        this.viewModel = viewModel;
        this.liveResult = liveResult;
    }

    @Override
    public final void onChanged(Object t) {
        List flags = (List) t;
        NorsaVoViewModel viewModel = this.viewModel;
        viewModel.getClass();
        ArrayList removed = new ArrayList<>(viewModel.getAttachments());
        // Example: attachments [a, b, c] and flags [b, x] leave removed as [b], so the attachments
        // become [a, c].
        removed.retainAll(flags);
        MutableLiveData<List<MediaFile>> liveAttachments = viewModel.attachments;
        List<MediaFile> current = liveAttachments.getValue();
        // current is the list object held by the LiveData and is changed in place, so mergeLists
        // below already sees the removal before the posted value arrives.
        current.removeAll(removed);
        liveAttachments.postValue(current);
        List<MediaFile> deleted = viewModel.getDeletedAttachments();
        deleted.retainAll(flags);
        viewModel.deletedAttachments.postValue(deleted);
        ArrayList merged = NorsaVoViewModel.mergeLists(liveAttachments, flags);
        this.liveResult.setValue(merged);
    }
}
