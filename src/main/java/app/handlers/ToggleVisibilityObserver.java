/*
 * LiveData observer with two behaviours chosen by type. Type 0 drives MainActivity's overlay: a
 * value of 1 always shows it, and any other value shows it only while the main view model is not
 * dismissed and showRequested holds TRUE. Any other type rebuilds a MediatorLiveData's value by
 * filtering the third LiveData's current list through NorsaVoViewModel.filterNewAttachments.
 */
package app.handlers;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.wellatec.myoperations.MainActivity;
import com.wellatec.myoperations.map.flag_details.NorsaVoViewModel;

import java.util.List;

public final class ToggleVisibilityObserver implements Observer {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    public ToggleVisibilityObserver(int type, Object first, Object second, Object third) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onChanged(Object value) {

        int type = this.type;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (type) {

            case 0: {
                MainActivity activity = (MainActivity)first;
                ConstraintLayout layout = (ConstraintLayout)second;
                View view = (View)third;
                Integer valueOf = (Integer)value;
                int requestCode = MainActivity.REQUEST_CODE_UNUSED_PLACEHOLDER;
                activity.getClass();
                if (valueOf.intValue() == 1) {
                    MainActivity.showOverlay(layout, view);
                } else {
                    // Boolean.TRUE.equals treats a null showRequested as false. For example, value
                    // 0 with the model not dismissed and showRequested TRUE shows the overlay, and
                    // the same case with showRequested null hides it.
                    if (!activity.mainViewModel.isDismissed() && Boolean.TRUE.equals(activity.mainViewModel.showRequested.getValue())) {
                        MainActivity.showOverlay(layout, view);
                    } else {
                        MainActivity.hideOverlay(layout, view);
                    }
                }
                return;
            }

            default: {
                NorsaVoViewModel viewModel = (NorsaVoViewModel)first;
                MediatorLiveData result = (MediatorLiveData)second;
                LiveData data = (MediatorLiveData)third;
                List newFiles = (List)value;
                viewModel.getClass();
                // The list filtered is data's current value and not the emitted one, so whichever
                // source fires, the result is rebuilt from the third LiveData.
                result.setValue(viewModel.filterNewAttachments((List)data.getValue()));
                return;
            }

        }
    }
}
