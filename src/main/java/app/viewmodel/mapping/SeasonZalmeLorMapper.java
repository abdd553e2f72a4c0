package app.viewmodel.mapping;

import androidx.lifecycle.m0_2;

import app.util.ValueMapper;

import com.wellatec.myoperations.data.pojo.ZalmeLorListObject;

import hp.k_2;

import java.util.List;

/**
 * Mode 0 queries planned work for the owner's org and selected year. Other modes load work
 * definitions for the string held in the input's field a.
 */
public final class SeasonZalmeLorMapper
implements ValueMapper {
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
                object = (uo.n_2)object;
                k_2.h((Object)object2, (String)"this$0");
                // A null input, a null field a, or a null result from loadWorkDefinitions each
                // yields a new empty m0_2 rather than null.
                if (object != null && (object = (String)((uo.n_2)object).a) != null) {
                    object2 = ((PlanTabViewModel)object2).loadWorkDefinitions((String)object);
                    if (object2 != null) {
                        return object2;
                    }
                }
                return new m0_2<List<ZalmeLorListObject>>();
            }
            // Case 0 falls out to the planned-work query. Org and year come from the owner, not
            // from the input.
            case 0: 
        }
        object = (uo.n_2)object;
        k_2.h((Object)object2, (String)"this$0");
        String string2 = ((PlanTabViewModel)object2).getOrgId();
        String string3 = ((PlanTabViewModel)object2).resolveSelectedYear();
        return ((PlanTabViewModel)object2).zalmeLorRepository.zalmeLorDao.getPlannedWorkByFiltersAsync(string2, string3);
    }
}
