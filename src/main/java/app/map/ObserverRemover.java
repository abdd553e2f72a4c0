/*
 * Consumes values in one of two modes. Mode 0 fully tears down a field id's primary and secondary
 * LiveData and observer pairs in MapTabFragment, and it tolerates entries that are missing. Any
 * other mode forwards the value to a commons-lang3 FailableConsumer.
 */
package app.map;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.function.Consumer;

import org.apache.commons.lang3.Functions;

public final class ObserverRemover implements Consumer {
    public final int mode;

    public final Object target;

    public ObserverRemover(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        Object target = this.target;
        switch (this.mode) {
            case 0:
                MapTabFragment mapTabFragment = (MapTabFragment) target;
                String fieldId = (String) obj;
                LiveData liveData = (LiveData) mapTabFragment.liveDataByFieldId.get(fieldId);
                Observer observer = (Observer) mapTabFragment.observersByFieldId.get(fieldId);
                // An observer is removed only while its LiveData is still mapped. For example, an
                // id with a LiveData but no observer loses just its LiveData entry.
                if (liveData != null) {
                    if (observer != null) {
                        liveData.removeObserver(observer);
                        mapTabFragment.observersByFieldId.remove(fieldId);
                    }
                    mapTabFragment.liveDataByFieldId.remove(fieldId);
                }
                // The secondary pair is handled on its own, so a missing primary entry does not
                // stop its cleanup.
                LiveData secondaryLiveData = (LiveData) mapTabFragment.secondaryLiveDataByFieldId.get(fieldId);
                Observer secondaryObserver = (Observer) mapTabFragment.secondaryObserversByFieldId.get(fieldId);
                if (secondaryLiveData != null) {
                    if (secondaryObserver != null) {
                        secondaryLiveData.removeObserver(secondaryObserver);
                        mapTabFragment.secondaryObserversByFieldId.remove(fieldId);
                    }
                    mapTabFragment.secondaryLiveDataByFieldId.remove(fieldId);
                    return;
                }
                return;
            default:
                // Functions.accept rethrows checked exceptions from the consumer as unchecked
                // ones.
                Functions.accept((Functions.FailableConsumer) target, obj);
                return;
        }
    }
}
