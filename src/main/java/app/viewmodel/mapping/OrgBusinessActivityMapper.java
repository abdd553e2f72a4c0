/*
 * Maps LiveData inputs for a PlanTabViewModel to repository queries, with the query fixed by the
 * mode set at construction. Mode 0 takes the current org and returns the permission DAO query for
 * that org and the signed-in user. Other modes ignore their Pair input and return the work
 * definitions for the view model's org id and selected year.
 */
package app.viewmodel.mapping;

import androidx.lifecycle.MutableLiveData;
import androidx.arch.core.util.Function;


import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.data.local.entity.OrgEntity;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class OrgBusinessActivityMapper implements Function<Object, Object> {
    public final int mode;
    public final PlanTabViewModel owner;

    public OrgBusinessActivityMapper(PlanTabViewModel planTabViewModel, int n) {
        this.mode = n;
        this.owner = planTabViewModel;
    }

    @Override
    public final Object apply(Object object) {
        Object object2 = this.owner;
        switch (this.mode) {
            // The Pair is cast but its values are never read; org id and year come from the view
            // model, and the third argument is always an empty string.
            default: {
                object = (kotlin.Pair)object;
                Intrinsics.checkNotNullParameter((Object)object2, (String)"this$0");
                String string3 = ((PlanTabViewModel)object2).getOrgId();
                String string2 = ((PlanTabViewModel)object2).resolveSelectedYear();
                return ((PlanTabViewModel)object2).getZalmeLorRepository().getWorkDefinitions(string3, string2, "");
            }
            case 0: 
        }
        object = (OrgEntity)object;
        Intrinsics.checkNotNullParameter((Object)object2, (String)"this$0");
        // The user name is read before the null check, so it is fetched even when the org is null.
        String string4 = ((MyOperationApplication)((PlanTabViewModel)object2).getApplication()).getUserAccountName();
        // A null org, or a null DAO result below, gives an empty MutableLiveData, so this path never returns
        // null.
        if (object == null) return new MutableLiveData<List<String>>();
        Intrinsics.checkNotNullExpressionValue((Object)string4, (String)"username");
        String string5 = ((OrgEntity)object).getId();
        object = ((PlanTabViewModel)object2).getPermissionsRepository().getPermissionDao().saveProducts(string5, string4, PlanTabViewModel.FULL_PERMISSIONS);
        if (object != null) return object;
        return new MutableLiveData<List<String>>();
    }
}
