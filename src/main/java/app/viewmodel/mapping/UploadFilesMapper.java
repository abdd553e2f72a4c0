/*
 * Mapping function on a PlanTabViewModel. Kind 0 counts documents for an input list through the
 * operator DAO. Any other kind maps an OrgEntity to a LiveData of the current user's UPLOAD_FILES
 * permission.
 */
package app.viewmodel.mapping;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.arch.core.util.Function;

import app.model.UserBusinessActivity;
import app.repository.OperatorRepository;

import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.data.local.entity.OrgEntity;

import java.util.List;

public final class UploadFilesMapper implements Function<Object, Object> {
    /**
     * 0 selects the document count; all other values select the permission lookup.
     */
    public final int kind;
    public final PlanTabViewModel source;

    public UploadFilesMapper(PlanTabViewModel planTabViewModel, int i) {
        this.kind = i;
        this.source = planTabViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        LiveData<UserBusinessActivity> gotoFailed;
        int i = this.kind;
        Object obj2 = null;
        Object obj3 = this.source;
        switch (i) {
            case 0:
                PlanTabViewModel uploadTransactions = (PlanTabViewModel) obj3;
                List it = (List) obj;
                // The list goes straight to countDocuments, and its result is returned without
                // wrapping.
                OperatorRepository operators = uploadTransactions.getOperatorRepository();
                operators.getClass();
                return operators.getOperatorDao().countDocuments(it);
            default:
                PlanTabViewModel successMessageOrOrgError = (PlanTabViewModel) obj3;
                OrgEntity orgEntity = (OrgEntity) obj;
                // The account name is read before the org check; a null org, or a null from
                // observePermission, yields a new empty MutableLiveData.
                String user = ((MyOperationApplication) successMessageOrOrgError.getApplication()).getUserAccountName();
                // Without an org no lookup is made, and an empty MutableLiveData is returned so the result is
                // never null.
                if (orgEntity != null) {
                    gotoFailed = successMessageOrOrgError.getPermissionsRepository().observePermission(user, orgEntity.getId(), "UPLOAD_FILES");
                    obj2 = gotoFailed;
                }
                if (obj2 == null) {
                    obj2 = new MutableLiveData();
                }
                return obj2;
        }
    }
}
