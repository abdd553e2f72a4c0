/*
 * Maps LiveData inputs for a PlanTabViewModel, with the conversion fixed by the mode set at
 * construction. Mode 0 passes a list of ids to the chemical DAO and returns its summaries query.
 * Every other mode turns a list of UserBusinessActivity records into a MutableLiveData flag for
 * the user's permissions.
 */
package app.viewmodel.mapping;

import androidx.lifecycle.MutableLiveData;
import androidx.arch.core.util.Function;

import app.model.UserBusinessActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class FieldSelectionMapper
implements Function<Object, Object> {
    public final int mode;
    public final PlanTabViewModel owner;

    public FieldSelectionMapper(PlanTabViewModel planTabViewModel, int n) {
        this.mode = n;
        this.owner = planTabViewModel;
    }

    @Override
    public final Object apply(Object object) {
        Object object2 = this.owner;
        // Mode 0 matches the empty case at the end of the switch and drops out to the DAO lookup
        // below; any other value takes the default branch.
        switch (this.mode) {
            default: {
                object = (List)object;
                Intrinsics.checkNotNullParameter((Object)object2, (String)"this$0");
                Intrinsics.checkNotNullExpressionValue((Object)object, (String)"it");
                int n = ((java.util.Collection)object).size();
                ArrayList<Object> arrayList = new ArrayList<Object>(n);
                for (UserBusinessActivity userBusinessActivity : (Iterable<UserBusinessActivity>)object) {
                    arrayList.add(userBusinessActivity.name);
                }
                // True only when every BASIC_PERMISSIONS name is present and at least one of the
                // two field-access names is too; an empty list gives false unless
                // BASIC_PERMISSIONS is empty.
                return new MutableLiveData<Boolean>(arrayList.containsAll(PlanTabViewModel.BASIC_PERMISSIONS) && (arrayList.contains("VIEW_ALL_FIELDS") || arrayList.contains("MANUAL_SHARED_FIELDS")));
            }
            case 0: 
        }
        object = (List)object;
        Intrinsics.checkNotNullParameter((Object)object2, (String)"this$0");
        Intrinsics.checkNotNullExpressionValue((Object)object, (String)"it");
        return ((PlanTabViewModel)object2).getChemicalRepository().getChemicalDao().fetchSummariesByIds((List)object);
    }
}
