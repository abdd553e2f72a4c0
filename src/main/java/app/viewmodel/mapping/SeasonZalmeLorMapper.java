/*
 * Maps Pair inputs for a PlanTabViewModel to queries, with the query fixed by the mode set at
 * construction. Mode 0 ignores the Pair's values and returns the latest change request query for
 * the view model's org id and selected year. Other modes load work definitions keyed by the Pair's
 * first value.
 */
package app.viewmodel.mapping;

import androidx.lifecycle.MutableLiveData;
import androidx.arch.core.util.Function;


import com.wellatec.myoperations.data.pojo.ZalmeLorListObject;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SeasonZalmeLorMapper
implements Function<Object, Object> {
    public final int mode;
    public final PlanTabViewModel owner;

    public SeasonZalmeLorMapper(PlanTabViewModel planTabViewModel, int n) {
        this.mode = n;
        this.owner = planTabViewModel;
    }

    @Override
    public final Object apply(Object object) {
        Object object2 = this.owner;
        switch (this.mode) {
            default: {
                object = (kotlin.Pair)object;
                Intrinsics.checkNotNullParameter((Object)object2, (String)"this$0");
                // A null input, a null field a, or a null result from loadWorkDefinitions each
                // yields a new empty MutableLiveData rather than null.
                if (object != null && (object = (String)((kotlin.Pair)object).getFirst()) != null) {
                    object2 = ((PlanTabViewModel)object2).loadWorkDefinitions((String)object);
                    if (object2 != null) {
                        return object2;
                    }
                }
                return new MutableLiveData<List<ZalmeLorListObject>>();
            }
            // Empty case 0 leaves the switch and runs the change request lookup below.
            case 0: 
        }
        object = (kotlin.Pair)object;
        Intrinsics.checkNotNullParameter((Object)object2, (String)"this$0");
        String string2 = ((PlanTabViewModel)object2).getOrgId();
        String string3 = ((PlanTabViewModel)object2).resolveSelectedYear();
        return ((PlanTabViewModel)object2).getZalmeLorRepository().getZalmeLorDao().observeChangeRequestLatest(string2, string3);
    }
}
