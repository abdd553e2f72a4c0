package app.layers.filter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatec.myoperations.R;
import com.wellatec.myoperations.map.map_layers_filter.view.CheckBoxItemView;
import com.wellatec.myoperations.map.map_layers_filter.view.CheckboxAndTypeItemView;
import com.wellatec.myoperations.map.map_layers_filter.view.GroupItemView;
import com.wellatec.myoperations.map.map_layers_filter.view.RadioItemView;
import com.wellatec.myoperations.map.map_layers_filter.view.SwitchItemView;

import java.util.ArrayList;
import java.util.List;

import coil.Coil;
import coil.request.ImageRequest;
import layeritems.LayerItemView;
import app.category.LayerItem;
import map.settings.MapPreference;

/**
 * Shows LayerItems with one view type per LayerItemType, and routes check changes back into the
 * items.
 */
public final class LayerItemAdapter extends RecyclerView.Adapter {

    public List<LayerItem> items = new ArrayList<>();
    public final ItemActionListener actionListener;

    /**
     * One callback is shared by all holders. It updates the model before notifying, so
     * actionListener already sees item.checked set. The position must be inside items, or get
     * throws.
     */
    public final ItemCheckListener checkListener = new ItemCheckListener() {
        public void onChecked(int position, boolean isChecked) {
            LayerItem item = items.get(position);
            item.checked = isChecked;
            if (actionListener != null) {
                actionListener.onItemChecked(item, isChecked);
            }

            // For a header row, enabled is set on every non-header item to the new checked value.
            if (item.type == LayerItem.LayerItemType.HEADER) {
                for (LayerItem it : items) {
                    if (it.type != LayerItem.LayerItemType.HEADER) {
                        it.enabled = isChecked;
                    }
                }

                // Rebinds every row from position 1 to the end, so position 0 is not redrawn. For
                // example, 5 items give start 1 and count 4.
                notifyItemRangeChanged(1, items.size() - 1, null);
            }
        }
    };

    public LayerItemAdapter(ItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * A null list is ignored and the previous list stays. The list is kept by reference, so later
     * outside edits show only after a notify call.
     */
    public void setItems(List<LayerItem> items) {
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // View types are enum ordinals, and onCreateViewHolder turns them back with values(), so
        // the two must stay in step.
        return items.get(position).type.ordinal();
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method
     * should update the contents of the {@link RecyclerView.ViewHolder#itemView} to reflect the item at
     * the given position.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     *                 item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        ItemViewHolder holder1 = (ItemViewHolder) holder;
        LayerItem item = items.get(position);
        LayerItemView itemView = (LayerItemView) holder1.itemView;
        LayerItem.LayerItemType itemType = holder1.itemType;

        // The title gets a count only for EQUIPMENT_LIST or FLAGS rows of radio or checkbox types
        // with a non-null count. If the resource were "{0} ({1})", title "Tractors" with count 3
        // would show "Tractors (3)".
        if ((item.preference != MapPreference.EQUIPMENT_LIST && item.preference != MapPreference.FLAGS) ||
                (itemType != LayerItem.LayerItemType.RADIO && itemType != LayerItem.LayerItemType.CHECK_BOX && itemType != LayerItem.LayerItemType.CHECK_BOX_AND_TYPE)) {
            itemView.getTitle().setText(item.title);
        } else {
            String fmt = holder1.itemView.getContext().getString(R.string.CATEGORY_AND_COUNT);
            if (item.count != null) {
                fmt = fmt.replace("{0}", item.title);
                fmt = fmt.replace("{1}", item.count.toString());
                itemView.getTitle().setText(fmt);
            } else {
                itemView.getTitle().setText(item.title);
            }
        }
        itemView.getDetails().setText(item.details);
        // Null or empty details hide the line. Group rows show it again further down.
        itemView.getDetails().setVisibility(TextUtils.isEmpty(item.details) ? View.GONE : View.VISIBLE);

        switch (itemType) {
            case RADIO:
                RadioItemView radioView = (RadioItemView) holder1.itemView;
                CompoundButton radioButton;
                radioView.setEnabled(item.enabled);

                radioButton = radioView.getRadioButton();
                // Cleared before setChecked so that restoring a recycled row does not fire the old
                // callback and write into the model.
                radioButton.setOnCheckedChangeListener(null);
                radioButton.setChecked(item.checked);

                // Listeners are attached again only after the bound state is in place.
                holder1.bindListeners(itemView, itemType, holder1.listener);

                // The bitmap is cleared so that a recycled view does not keep the icon of the row
                // it showed before.
                if (item.icon == null) {
                    radioView.getIcon().setImageBitmap(null);
                    radioView.getIcon().setVisibility(View.GONE);
                } else {
                    ImageRequest.Builder builder = new ImageRequest.Builder(radioView.getContext());
                    builder.data(item.icon);
                    builder.target(radioView.getIcon());
                    ImageRequest req = builder.build();
                    Coil.imageLoader(radioView.getContext()).enqueue(req);
                    radioView.getIcon().setVisibility(View.VISIBLE);
                }
                break;
            case SWITCH:
            case HEADER:
                SwitchItemView switchView = (SwitchItemView) holder1.itemView;
                switchView.setEnabled(item.enabled);
                switchView.getSecondaryDetails().setText(item.secondaryDetails);
                switchView.getSecondaryDetails().setVisibility(TextUtils.isEmpty(item.secondaryDetails) ? View.GONE : View.VISIBLE);

                Switch switchButton = switchView.getSwitch();
                // Cleared first, because forcing the switch off must not write false back into
                // item.checked.
                switchButton.setOnCheckedChangeListener(null);
                // A disabled switch is always shown unchecked
                if (item.enabled) {
                    switchButton.setChecked(item.checked);
                } else {
                    switchButton.setChecked(false);
                }

                holder1.bindListeners(itemView, itemType, holder1.listener);
                break;
            // There is no break, so check-and-type rows also get the checkbox binding below. Their
            // view must therefore also be a CheckBoxItemView.
            case CHECK_BOX_AND_TYPE:
                CheckboxAndTypeItemView rowItem = (CheckboxAndTypeItemView) holder1.itemView;
                Button primaryButton = rowItem.getButton();
                primaryButton.setText(item.buttonText);
            case CHECK_BOX:

                CheckBoxItemView checkBoxView = (CheckBoxItemView) holder1.itemView;
                CompoundButton checkButton;
                checkBoxView.setEnabled(item.enabled);
                checkButton = checkBoxView.getCheckBox();
                checkButton.setOnCheckedChangeListener(null);
                checkButton.setChecked(item.checked);

                holder1.bindListeners(itemView, itemType, holder1.listener);

                if (item.icon == null) {
                    checkBoxView.getIcon().setImageBitmap(null);
                    checkBoxView.getIcon().setVisibility(View.GONE);
                } else {
                    ImageRequest.Builder builder = new ImageRequest.Builder(checkBoxView.getContext());
                    builder.data(item.icon);
                    builder.target(checkBoxView.getIcon());
                    ImageRequest req = builder.build();
                    Coil.imageLoader(checkBoxView.getContext()).enqueue(req);
                    checkBoxView.getIcon().setVisibility(View.VISIBLE);
                }
                break;
            case SUMMARY:
            case GROUP:
                // Shown even when details are empty, which overrides the visibility set above.
                itemView.getDetails().setVisibility(View.VISIBLE);
                View groupView = holder1.itemView;
                ProgressBar pb;
                pb = ((GroupItemView) groupView).getProgressBar();
                pb.setVisibility(View.GONE);

                ImageView chevron;

                // Only SUMMARY rows are enabled and show the chevron. A GROUP row's enabled state
                // is not set here.
                if (itemType == LayerItem.LayerItemType.SUMMARY) {
                    groupView.setEnabled(true);

                    chevron = ((GroupItemView) groupView).getChevron();
                    chevron.setVisibility(View.VISIBLE);
                } else {
                    chevron = ((GroupItemView) groupView).getChevron();
                    chevron.setVisibility(View.GONE);
                }
                break;
        }
    }


    /**
     * Called when RecyclerView needs a new {@link RecyclerView.ViewHolder} of the given type to represent
     * an item.
     * <p>
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * <p>
     * The new ViewHolder will be used to display items of the adapter using
     * {@link #onBindViewHolder(RecyclerView.ViewHolder, int)}. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary {@link View#findViewById(int)} calls.
     *
     * @param parent   The RecyclerView into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     * @see #getItemViewType(int)
     * @see #onBindViewHolder(RecyclerView.ViewHolder, int)
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // viewType must be an ordinal from getItemViewType. Any other value throws
        // ArrayIndexOutOfBoundsException.
        final LayerItem.LayerItemType itemType = LayerItem.LayerItemType.values()[viewType];
        final int resource;
        switch (itemType) {
            // default shares the switch layout, so HEADER and any other unlisted type inflate it.
            // This matches onBindViewHolder, which casts HEADER rows to SwitchItemView.
            default:
            case SWITCH:
                resource = R.layout.map_layer_switch_item;
                break;
            case RADIO:
                resource = R.layout.map_layers_radio_item;
                break;
            case CHECK_BOX:
                resource = R.layout.map_layers_check_item;
                break;
            case CHECK_BOX_AND_TYPE:
                resource = R.layout.map_layers_check_item_and_type;
                break;
            case SUMMARY:
            case GROUP:
                resource = R.layout.map_layer_group_item;
                break;
        }

        // attachToRoot is false because RecyclerView adds the view itself.
        LayerItemView itemView = (LayerItemView) inflater.inflate(resource, parent, false);

        ItemCheckListener checkListener = this.checkListener;


        return new ItemViewHolder(itemView, itemType, checkListener);
    }

    public interface ItemCheckListener extends CheckedCallback {

        void onChecked(int position, boolean isChecked);

    }
}
