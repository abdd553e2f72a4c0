package layeritems;

import android.widget.CompoundButton;

import com.wellatec.myoperations.map.map_layers_filter.view.SwitchItemView;

/**
 * First check-change listener of a SwitchItemView's switch. The view keeps no listener of its own
 * (getListener is always null), so nothing is forwarded; the list's view holder sets its own.
 */
public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SwitchItemView view;

    public SwitchCheckedListener(SwitchItemView view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
