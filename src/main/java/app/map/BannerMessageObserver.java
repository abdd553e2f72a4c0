/*
 * Combines two banner sources into the single message the map shows. Whenever a watched source
 * changes, a pending priority message is delivered if there is one; otherwise the no-operations
 * message is shown, or the banner is cleared. The observer keeps both sources and the target
 * mediator, and on each call it reads their current values rather than the value it is handed.
 */
package app.map;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.wellatec.myoperations.data.pojo.BannerMessage;
import com.wellatec.myoperations.utility.ConsumableValue;

public final class BannerMessageObserver implements Observer {
    public final LiveData priorityMessageLiveData;
    public final MapTabViewModel viewModel;
    public final MediatorLiveData mapMessageMediatorLiveData;
    public final LiveData noOperationsFoundMessage;

    public BannerMessageObserver(final MediatorLiveData priorityMessageLiveData, final MediatorLiveData noOperationsFoundMessage,
                                 final MediatorLiveData mapMessageMediatorLiveData, final MapTabViewModel viewModel){
        this.priorityMessageLiveData = priorityMessageLiveData;
        this.viewModel = viewModel;
        this.mapMessageMediatorLiveData = mapMessageMediatorLiveData;
        this.noOperationsFoundMessage = noOperationsFoundMessage;

    }

    @Override
    public final void onChanged(final Object n) {
        final BannerMessage bannerMessage = null;
        // Only the priority message is read through consume(); the fallback below is read with
        // getValue().
        final ConsumableValue consumableValue = (ConsumableValue) this.priorityMessageLiveData.getValue();
        boolean delivered = false;
        if (consumableValue != null) {
            final BannerMessage bannerMessage2 = (BannerMessage) consumableValue.consume();
            if (bannerMessage2 != null) {
                this.mapMessageMediatorLiveData.setValue(bannerMessage2);
                delivered = true;
            }
        }
        // With no priority message delivered, the fallback's wrapped message replaces the banner.
        // When no fallback value exists, null is set instead, which clears the banner.
        if (!delivered) {
            final ConsumableValue consumableValue2 = (ConsumableValue) this.noOperationsFoundMessage.getValue();
            final MutableLiveData mapMessageMediatorLiveData = this.mapMessageMediatorLiveData;
            BannerMessage value;
            if (consumableValue2 != null) {
                value = (BannerMessage) consumableValue2.getValue();
            } else {
                value = bannerMessage;
            }
            mapMessageMediatorLiveData.setValue(value);
        }
    }

}
