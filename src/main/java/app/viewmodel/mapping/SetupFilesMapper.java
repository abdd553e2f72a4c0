/*
 * Function used with PlanTabViewModel that maps its input by kind. Kind 0 turns a list into the
 * org's machines wrapped in a SingleEventLiveData. Any other kind turns an OrgEntity into a
 * LiveData of the user's SETUP_FILES permission.
 */
package app.viewmodel.mapping;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.arch.core.util.Function;

import app.model.UserBusinessActivity;
import app.repository.MachinesRepository;

import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.data.local.entity.OrgEntity;
import com.wellatec.myoperations.utility.SingleEventLiveData;

import java.util.List;

import androidx.lifecycle.LiveData;

public final class SetupFilesMapper implements Function<Object, Object> {
    public final int kind;
    /**
     * All lookups go through this view model's repositories and application.
     */
    public final PlanTabViewModel source;

    public SetupFilesMapper(PlanTabViewModel planTabViewModel, int i) {
        this.kind = i;
        this.source = planTabViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        Object obj2 = null;
        Object obj3 = this.source;
        switch (i) {
            case 0:
                PlanTabViewModel viewModel = (PlanTabViewModel) obj3;
                // The list goes to getMachines together with the org id read now, and the LiveData
                // it returns is wrapped rather than returned directly.
                List list = (List) obj;
                String orgId = viewModel.getOrgId();
                MachinesRepository machines = viewModel.getMachinesRepository();
                machines.getClass();
                LiveData selectedMachines = machines.getMachines(orgId, list);
                return new SingleEventLiveData<>(selectedMachines);
            default:
                LiveData<UserBusinessActivity> obtainPermissions;
                PlanTabViewModel orgLiveData = (PlanTabViewModel) obj3;
                OrgEntity orgEntity = (OrgEntity) obj;
                // The account name is fetched before the org check, so it is read even when the
                // org is null.
                String username = ((MyOperationApplication) orgLiveData.getApplication()).getUserAccountName();
                // Without an org no lookup is made, and an empty MutableLiveData is returned so the result is
                // never null.
                if (orgEntity != null) {
                    obtainPermissions = orgLiveData.getPermissionsRepository().observePermission(username, orgEntity.getId(), "SETUP_FILES");
                    obj2 = obtainPermissions;
                }
                // A null from observePermission also falls back to a new, empty MutableLiveData.
                if (obj2 == null) {
                    obj2 = new MutableLiveData();
                }
                return obj2;
        }
    }
}
