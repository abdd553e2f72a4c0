/*
 * Runnable that carries one of three deferred actions, chosen by kind. It can deliver a delete
 * query's result to a list of listeners, move a map camera to fit an extent, or hand a provider to
 * a crop type repository. It stores a target and an argument whose types depend on kind, and any
 * kind other than 0 and 1 runs the repository case.
 */
package app.tasks;

import com.wellatec.myoperations.data.pojo.Extent;

import app.map.MapTabFragment;
import app.map.MapUtils2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.crops.CropTypeRepository;

import app.providers.DeferredProvider;

import app.listeners.DeleteQueryListener;

public final class DispatchTask implements Runnable {
    // Selects which of the bundled actions run() performs.
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchTask(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                List<DeleteQueryListener> list = (List) obj2;
                FileResourceChangeRequestDeleteQuery fileResourceChangeRequestDeleteQuery = (FileResourceChangeRequestDeleteQuery) obj;
                Intrinsics.checkNotNullParameter(list, "$listenersList");
                Intrinsics.checkNotNullParameter(fileResourceChangeRequestDeleteQuery, "this$0");
                // Each listener receives the query's result field, in list order.
                for (DeleteQueryListener listener : list) {
                    listener.onResult(fileResourceChangeRequestDeleteQuery.result);
                }
                return;
            case 1:
                MapTabFragment mapTabFragment = (MapTabFragment) obj2;
                Extent extent = (Extent) obj;
                int i2 = MapTabFragment.defaultIndex;
                MapUtils2 mapUtils2 = new MapUtils2();
                // Converts the extent to bounds, then the bounds to a camera update, before moving
                // the fragment's camera.
                mapTabFragment.moveCamera(MapUtils2.boundsToCameraUpdate(MapUtils2.extentToBounds(extent)));
                return;
            default:
                CropTypeRepository cropTypeRepository = (CropTypeRepository) obj2;
                DeferredProvider deferredProvider = (DeferredProvider) obj;
                // The null check and the add both happen under the repository's lock, so choosing
                // between queueing and storing cannot interleave with other code synchronized on
                // the repository.
                synchronized (cropTypeRepository) {
                    if (cropTypeRepository.values == null) {
                        // While values is null the provider is queued without being resolved; once
                        // values exists, get() is called at once while the lock is still held.
                        cropTypeRepository.pendingProviders.add(deferredProvider);
                    } else {
                        cropTypeRepository.values.add(deferredProvider.get());
                    }
                }
                return;
        }
    }
}
