/*
 * Holds one row of the layer list and wires its controls to the adapter according to the row type
 * fixed at construction. Check changes on switch, header and checkbox rows go through
 * CheckChangeListener to the adapter's shared check callback, along with the holder's current
 * position. Radio rows and the checkbox-and-type button report item clicks to the adapter's action
 * listener, and group and summary rows may report info clicks. Every handler looks up its item in
 * the bound adapter's list when the click happens, so it still matches after the holder is
 * recycled.
 */
package app.layers.filter;

import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatec.myoperations.R;
import com.wellatec.myoperations.map.map_layers_filter.view.CheckBoxItemView;
import com.wellatec.myoperations.map.map_layers_filter.view.CheckboxAndTypeItemView;
import com.wellatec.myoperations.map.map_layers_filter.view.RadioItemView;
import com.wellatec.myoperations.map.map_layers_filter.view.SwitchItemView;

import layeritems.LayerItemView;
import app.category.LayerItem;
import map.settings.PreferenceValueType;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Fixed for the holder's life; bindListeners casts the view according to this type.
     */
    public final LayerItem.LayerItemType itemType;
    public final CheckedCallback listener;

    public static final int DEFAULT_VIEW_TYPE = 0;

    /**
     * The listener is the adapter's single check callback; it is kept in a field so each rebind
     * can pass the same instance again.
     */
    public ItemViewHolder(LayerItemView view, LayerItem.LayerItemType type, LayerItemAdapter.ItemCheckListener listener) {
        super(view.getItemView());
        itemType = type;
        this.listener = listener;

        bindListeners(view, itemType, listener);
    }

    /**
     * The view must be the view class that matches type, or the cast throws ClassCastException.
     * HEADER rows get the switch listeners. onBindViewHolder calls this again
     * after clearing the checked listener, so each call replaces the listeners set before.
     */
    public final <T extends LayerItemView> void bindListeners(T view, LayerItem.LayerItemType type, CheckedCallback listener) {
        switch (type) {
            case HEADER:
            case SWITCH:
                SwitchItemView switchView = (SwitchItemView) view;
                CompoundButton switchButton = switchView.getSwitch();
                switchButton.setOnCheckedChangeListener(new CheckChangeListener(this, listener));
                // A tap anywhere on the row toggles the switch, which fires the checked listener
                // just set, so row taps and direct switch taps end in the same callback.
                switchView.setOnClickListener(v -> switchButton.toggle());
                break;
            case CHECK_BOX:
                CheckBoxItemView checkBoxView = (CheckBoxItemView) view;
                CompoundButton checkButton = checkBoxView.getCheckBox();
                checkButton.setOnCheckedChangeListener(new CheckChangeListener(this, listener));
                checkBoxView.setOnClickListener(v -> checkButton.toggle());
                break;
            case CHECK_BOX_AND_TYPE:
                CheckboxAndTypeItemView checkboxTypeView = (CheckboxAndTypeItemView) view;
                // The type button reports an item click, while the checkbox part below is wired
                // the same way as a plain checkbox row.
                View checkboxTypeButton = checkboxTypeView.findViewById(R.id.button);
                checkboxTypeButton.setOnClickListener(v -> onRowClick());
                // The same view is cast again, so a checkbox-and-type view must also be a
                // CheckBoxItemView or this throws ClassCastException.
                CheckBoxItemView checkBoxTypeView = (CheckBoxItemView) view;
                CompoundButton checkButtonType = checkBoxTypeView.getCheckBox();
                checkButtonType.setOnCheckedChangeListener(new CheckChangeListener(this, listener));
                checkBoxTypeView.setOnClickListener(v -> checkButtonType.toggle());
                break;
            case RADIO:
                RadioItemView radioView = (RadioItemView) view;
                // Radio rows set no checked listener; a tap is reported only as an item click.
                radioView.setOnClickListener(v -> onRowClick());
                break;
            case SUMMARY:
            case GROUP:
                View viewItem = view.getItemView();
                viewItem.setOnClickListener(v -> {
                    // A holder that is being removed or is not yet laid out has no position, so
                    // the click is dropped rather than indexing the list with -1.
                    if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The bound adapter must be a LayerItemAdapter; its list is read at click time
                    // so the item matches the holder's current position.
                    LayerItemAdapter adapter = (LayerItemAdapter) getBindingAdapter();
                    LayerItem item = adapter.items.get(getBindingAdapterPosition());
                    // Only multiple-value preferences open their info; a missing listener drops it.
                    if (item.preference.getType() == PreferenceValueType.MULTIPLE_VALUE && adapter.actionListener != null) {
                        adapter.actionListener.onItemInfoClick(item);
                    }
                });
                break;
        }

    }

    /** Reports a click on the row at this holder's current position, if a listener is set. */
    private void onRowClick() {
        // Uses the same position guard as group rows, so a click that races a removal is ignored.
        if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
        LayerItemAdapter adapter = (LayerItemAdapter) getBindingAdapter();
        if (adapter.actionListener != null) {
            adapter.actionListener.onItemClick(adapter.items.get(getBindingAdapterPosition()));
        }
    }
}
