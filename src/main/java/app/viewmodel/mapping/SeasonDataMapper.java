/*
 * Mapping function for a PlanTabViewModel, with kind choosing one of three mappings. Kind 0 passes
 * a consumed list to the view model's deleteWorks. Kind 1 looks up the MODIFY_WORK permission for
 * the current user and an org. Any other kind asks the repository for the planned work definitions
 * of the view model's org and selected season.
 */
package app.viewmodel.mapping;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.arch.core.util.Function;

import app.model.UserBusinessActivity;
import app.repository.ZalmeLorDeleteCoroutine;
import app.repository.ZalmeLorRepository;

import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.data.local.entity.OrgEntity;
import com.wellatec.myoperations.utility.ConsumableValue;

import java.util.List;

public final class SeasonDataMapper implements Function<Object, Object> {
    public final int kind;
    /**
     * Every branch reads its repositories, application and settings from this view model at call
     * time.
     */
    public final PlanTabViewModel source;

    public SeasonDataMapper(PlanTabViewModel planTabViewModel, int i) {
        this.kind = i;
        this.source = planTabViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        LiveData<UserBusinessActivity> differentSeasonUser;
        int i = this.kind;
        Object obj2 = null;
        Object obj3 = this.source;
        switch (i) {
            case 0:
                PlanTabViewModel viewModel = (PlanTabViewModel) obj3;
                // The value is consumed here, and a null list yields an empty MutableLiveData instead of
                // null.
                List list = (List) ((ConsumableValue) obj).consume();
                if (list != null) {
                    ZalmeLorRepository workDefs = viewModel.getZalmeLorRepository();
                    workDefs.getClass();
                    obj2 = viewModel.deleteWorks(list);
                } else {
                    obj2 = new MutableLiveData();
                }
                return obj2;
            case 1:
                PlanTabViewModel viewModel2 = (PlanTabViewModel) obj3;
                // getUserAccountName is read before the null check, so it is called even when no
                // org is given.
                OrgEntity orgEntity = (OrgEntity) obj;
                String user = ((MyOperationApplication) viewModel2.getApplication()).getUserAccountName();
                // Without an org no permission lookup is made, and an empty MutableLiveData is returned so
                // the result is never null.
                if (orgEntity != null) {
                    differentSeasonUser = viewModel2.getPermissionsRepository().observePermission(user, orgEntity.getId(), "MODIFY_WORK");
                    obj2 = differentSeasonUser;
                }
                // This check also covers a null result from observePermission, not only a missing
                // org.
                if (obj2 == null) {
                    obj2 = new MutableLiveData();
                }
                return obj2;
            default:
                // The input value is ignored; the result depends only on the view model's current
                // org id and resolved year, with the fixed status "PLANNED".
                PlanTabViewModel planTabViewModel = (PlanTabViewModel) obj3;
                String orgId = planTabViewModel.getOrgId();
                String plannedSeason = planTabViewModel.resolveSelectedYear();
                ZalmeLorRepository events = planTabViewModel.getZalmeLorRepository();
                events.getClass();
                return events.getWorkDefinitions(orgId, plannedSeason, "PLANNED");
        }
    }
}
