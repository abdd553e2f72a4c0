/*
 * Turns an upstream value into a LiveData source for the map tab's view model, with kind picking
 * one of two mappings. Kind 0 maps an organisation to its machines, and any other kind maps a
 * machine-with-breadcrumb to today's breadcrumbs for that machine. When a path has no data, it
 * returns a MutableLiveData that already holds an empty list, so observers get an empty list
 * rather than no value.
 */
package app.map;

import androidx.lifecycle.LiveData;

import com.wellatec.myoperations.data.local.entity.OrgEntity;
import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb;

import org.joda.time.DateTime;

import app.model.MachineEntity;
import androidx.arch.core.util.Function;
import androidx.lifecycle.ViewModelKt;

public final class BreadcrumbMapper implements Function {
    /**
     * Set at construction: 0 selects the organisation mapping and every other value selects the
     * breadcrumb mapping.
     */
    public final int kind;
    public final MapTabViewModel owner;

    public BreadcrumbMapper(MapTabViewModel mapTabViewModel, int i) {
        this.kind = i;
        this.owner = mapTabViewModel;
    }

    @Override
    public final Object apply(Object input) {
        Object obj;
        int i = this.kind;
        MapTabViewModel mapTabViewModel = this.owner;
        switch (i) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mapTabViewModel, "this$0");
                if (((OrgEntity) input) == null) {
                    obj = new androidx.lifecycle.MutableLiveData(kotlin.collections.CollectionsKt.emptyList());
                } else {
                    String id = ((OrgEntity) input).getId();
                    // Loading runs in the view model's coroutine scope, which is cancelled when
                    // the view model is cleared.
                    kotlinx.coroutines.CoroutineScope scope = ViewModelKt.getViewModelScope(mapTabViewModel);
                    obj = mapTabViewModel.machinesRepository.machinesLiveData(id, scope);
                }
                return obj;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mapTabViewModel, "this$0");
                // A null input and a wrapper without a machine both take the empty-list branch
                // below.
                MachineEntity machine = ((MachineWithBreadcrumb) input) != null ? ((MachineWithBreadcrumb) input).getMachine() : null;
                if (machine != null) {
                    String serverId = machine.getServerId();
                    // withTimeAtStartOfDay uses the default time zone, so "today" is the device's
                    // local calendar day at the moment of the call.
                    LiveData breadcrumbs = mapTabViewModel.breadcrumbsRepository.flagStore.findByDateAndId(DateTime.now().withTimeAtStartOfDay(), serverId);
                    // A repository that returns null is replaced by an empty-list LiveData, so
                    // callers never get null.
                    if (breadcrumbs == null) {
                        obj = new androidx.lifecycle.MutableLiveData(kotlin.collections.CollectionsKt.emptyList());
                    } else {
                        return breadcrumbs;
                    }
                } else {
                    obj = new androidx.lifecycle.MutableLiveData(kotlin.collections.CollectionsKt.emptyList());
                }
                return obj;
        }
    }
}
