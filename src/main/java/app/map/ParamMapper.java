/*
 * Maps an input value to a result in one of two modes, using the two captured objects. Mode 0
 * turns a machine id into the result of androidx.lifecycle.k_2.c, which is given the dispatcher
 * source's io dispatcher and a SelectedMachineLoader for that id. The default mode turns a
 * selection string into combined work sources for a fixed org id. It queries zalmeLorRepository
 * with the org and season read from the view model's orgAndSeason.
 */
package app.map;

import app.function.ValueMapper;
import app.viewmodel.mapping.PlanTabViewModel;

import com.wellatec.myoperations.utility.DispatcherSource;

import kotlin.jvm.internal.Intrinsics;

public final class ParamMapper implements ValueMapper {
    public final int mode;

    public final Object first;
    public final Object second;

    public ParamMapper(Object obj, Object other, int mode) {
        this.mode = mode;
        this.first = obj;
        this.second = other;
    }

    @Override // app.function.ValueMapper
    public final Object apply(Object obj) {
        Object second = this.second;
        Object first = this.first;
        switch (this.mode) {
            case 0:
                DispatcherSource dispatcherSource = (DispatcherSource) first;
                MapTabViewModel mapTabViewModel = (MapTabViewModel) second;
                String machineId = (String) obj;
                // Fails fast if either captured object is null.
                Intrinsics.checkNotNullParameter(dispatcherSource, "$dispatcherProvider");
                Intrinsics.checkNotNullParameter(mapTabViewModel, "this$0");
                // Every new machine id builds a fresh SelectedMachineLoader, so the result always
                // follows the latest id.
                return androidx.lifecycle.k_2.c(dispatcherSource.io(), new SelectedMachineLoader(machineId, mapTabViewModel, null), 2);
            default:
                PlanTabViewModel planTabViewModel = (PlanTabViewModel) first;
                String orgId = (String) second;
                String selection = (String) obj;
                MapType2 mapType2 = PlanTabViewModel.cropNameResolver;
                Intrinsics.checkNotNullParameter(planTabViewModel, "this$0");
                Intrinsics.checkNotNullParameter(orgId, "$orgId");
                kotlin.Pair orgPair = (kotlin.Pair) planTabViewModel.orgAndSeason.getValue();
                String filter = "";
                // org comes from the pair's a and season from its d, and each falls back to an
                // empty string when the pair or that part is null. For example, a null
                // orgAndSeason queries with empty org and season.
                String org = orgPair != null && orgPair.a != null ? (String) orgPair.a : "";
                kotlin.Pair seasonPair = (kotlin.Pair) planTabViewModel.orgAndSeason.getValue();
                String season = seasonPair != null && seasonPair.d != null ? (String) seasonPair.d : "";
                // A null selection is passed on as an empty filter string.
                if (selection != null) {
                    filter = selection;
                }
                // combineWorkSources receives the captured orgId, not the org read from
                // orgAndSeason.
                return planTabViewModel.combineWorkSources(orgId, planTabViewModel.zalmeLorRepository.findDefinitions(org, season, filter));
        }
    }
}
