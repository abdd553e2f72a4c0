/*
 * Derives a loading-state value from view-model state, and kind chooses which of two view models
 * owns it. Kind 0 maps a sync status to a loading banner for the map tab. Any other kind
 * recomputes whether the plan tab should show its empty-fields message. Each call writes its
 * result into the mediator given at construction.
 */
package app.map;

import com.wellatec.myoperations.R;
import com.wellatec.myoperations.data.pojo.BannerMessage;
import com.wellatec.myoperations.data.pojo.MessageType;

import java.util.Objects;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import app.sync.SyncStatus;
import app.viewmodel.mapping.PlanTabViewModel;

public final class LoadingStateObserver implements Observer {

    public final int kind;
    public final MediatorLiveData assetLoadingLiveData;
    public final androidx.lifecycle.ViewModel owner;

    public LoadingStateObserver(MediatorLiveData assetLoadingLiveData, final androidx.lifecycle.ViewModel owner, final int kind) {
        this.kind = kind;
        this.assetLoadingLiveData = assetLoadingLiveData;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        final MutableLiveData liveData = assetLoadingLiveData;
        switch (kind) {
            case 0: {
                MapTabViewModel mapTabViewModel = (MapTabViewModel) owner;
                SyncStatus syncStatus = (SyncStatus) obj;
                BannerMessage message;
                // Only an in-progress sync yields a banner; every other status, including null,
                // sets null and so clears it.
                if (syncStatus == SyncStatus.SYNC_IN_PROGRESS) {
                    MessageType messageType = MessageType.LOADING;
                    String string = mapTabViewModel.getMyOperationApplication().getString(R.string.LOADING_FIELDS_EQUIPMENT_FLAGS);
                    message = new BannerMessage(messageType, string);
                } else {
                    message = null;
                }
                liveData.setValue(message);

                break;
            }
            default: {
                PlanTabViewModel planTabViewModel = (PlanTabViewModel) owner;
                boolean showMessage;
                // The message shows only when an organization is active, none of selection,
                // completing or editing mode is on, and the fields list is known to be empty.
                // Objects.equals treats a null flag as off for the three modes and as not empty
                // for fieldsEmpty. The argument passed in is ignored here, so a change in any
                // watched source triggers a full recompute.
                if (planTabViewModel.activeOrg.getValue() != null &&
                        !Objects.equals(planTabViewModel.isSelectionMode.getValue(), Boolean.TRUE) &&
                        !Objects.equals(planTabViewModel.isCompleting.getValue(), Boolean.TRUE) &&
                        !Objects.equals(planTabViewModel.isEditing.getValue(), Boolean.TRUE) &&
                        Objects.equals(planTabViewModel.fieldsEmpty.getValue(), Boolean.TRUE)) {
                    showMessage = true;
                } else {
                    showMessage = false;
                }
                liveData.setValue(showMessage);
                break;
            }
        }

    }
}
