/*
 * Maps LiveData inputs for a PlanTabViewModel to repository queries, with the query fixed by the
 * mode set at construction. Mode 0 turns a list into an implements query scoped to the view
 * model's org id. Every other mode turns the current org into a query on whether the signed-in
 * user holds EDIT_CREATE_SETUP_FILE for it, falling back to an empty MutableLiveData.
 */
package app.viewmodel.mapping;

import androidx.lifecycle.MutableLiveData;
import androidx.arch.core.util.Function;

import app.model.UserBusinessActivity;

import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.data.local.entity.OrgEntity;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class OrgLiveDataMapper implements Function<Object, Object> {
    public final int mode;
    public final PlanTabViewModel owner;

    public OrgLiveDataMapper(PlanTabViewModel planTabViewModel, int n) {
        this.mode = n;
        this.owner = planTabViewModel;
    }

    @Override
    public final Object apply(Object object) {
        Object object2 = this.owner;
        switch (this.mode) {
            default: {
                OrgEntity orgEntity = (OrgEntity)object;
                Intrinsics.checkNotNullParameter((Object)object2, (String)"this$0");
                // The account name is fetched before the org null check and is then used as the
                // user argument below.
                object = ((MyOperationApplication)((PlanTabViewModel)object2).getApplication()).getUserAccountName();
                // A null org, or a null permission result, breaks out to the empty MutableLiveData below, so
                // this branch never returns null.
                if (orgEntity == null) break;
                Intrinsics.checkNotNullExpressionValue((Object)object, (String)"username");
                object2 = orgEntity.getId();
                // Argument order here is user name, then org id, then permission name, unlike the
                // org-first order of the permission DAO call in OrgBusinessActivityMapper.
                object2 = ((PlanTabViewModel)this.owner).getPermissionsRepository().observePermission((String)object, (String)object2, "EDIT_CREATE_SETUP_FILE");
                if (object2 == null) break;
                return object2;
            }
            case 0: {
                object = (List)object;
                Intrinsics.checkNotNullParameter((Object)object2, (String)"this$0");
                // Org id comes from the view model, and the incoming list is passed to the DAO
                // unchanged alongside it.
                object2 = ((PlanTabViewModel)object2).getOrgId();
                Intrinsics.checkNotNullExpressionValue((Object)object, (String)"it");
                return ((PlanTabViewModel)this.owner).getImplementRepository().getImplementDao().getImplements((String)object2, (List)object);
            }
        }
        return new MutableLiveData<UserBusinessActivity>();
    }
}
