/*
 * Dispatches one click handler over several behaviours, chosen by the integer kind given at
 * construction. Owner and items carry the objects that behaviour needs, and each branch casts them
 * to the types it expects, so a mismatched pair throws ClassCastException at click time. Kind 0
 * applies the filter sheet: it logs an analytics event with the active filters, sets a flag on
 * every filter through MarkSelectedConsumer and dismisses the sheet. Kinds 1 to 5 forward to a
 * parent listener, an email chooser, a crop item listener, a history open-work callback or an
 * adapter action listener. Any other kind sends a work item's field name and id to the holder's
 * navigation listener.
 */
package app.filter5;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.R;
import com.wellatec.myoperations.data.pojo.FieldOperationLiteWorkHistoryModel;

import app.dispatch4.ItemActionListener;
import app.dispatch4.TabType;
import app.flags.filter2.ImplementItemsListener;
import app.flags.filter2.ImplementListFragment;
import app.handlers.AnalyticsHelper;
import app.layers.filter.ItemViewHolder;
import app.layers.filter.LayerItemAdapter;
import app.category.LayerItem;
import app.workhistory.ExpandedWorkHistoryViewHolder;
import app.workhistory.WorkHistoryItem;
import map.settings.PreferenceValueType;
import app.model.CropTypeData;
import app.notification.home.MachineNotificationViewHolder;
import app.notifications.MachineNotification;
import app.notifications.NotificationBase;
import app.ui.dispatch.EmailComposer;
import app.workitems.DocListItem;
import worklist2.WorkItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class ActionClickListener
implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 5 runs the default branch.
     */
    public final int kind;
    /**
     * First argument per branch: the FilterFragment for kind 0, the ImplementListFragment for 1, a
     * MachineNotificationViewHolder for 2, the item listener for 3, a MachineItem for 4, an
     * ItemViewHolder for 5, otherwise a WorkItemViewHolder.
     */
    public final Object owner;
    /**
     * Second argument per branch: the filter or implement list for kinds 0 and 1, the notification
     * for 2, the crop for 3, the expanded history holder for 4, a check listener for 5 and a work
     * item otherwise.
     */
    public final Object items;

    public ActionClickListener(Object owner, Object items, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object items = this.items;
        Object owner = this.owner;
        // The default label is written first, but Java still matches cases 0 to 5 before falling
        // back to it.
        switch (kind) {
            default: {
                WorkItemViewHolder workItemViewHolder = (WorkItemViewHolder) owner;
                DocListItem.WorkItem workItem = (DocListItem.WorkItem) items;
                String operationId = workItem.getFieldOperation().getId();
                String fieldId = workItem.field.id;
                // Hands the field's name and id to onResult; ButtonClickListener's default branch
                // sends the same pair to onLinkOpened instead.
                workItemViewHolder.navigationListener.onResult(workItem.field.name, fieldId);
                return;
            }
            case 5: {
                ItemViewHolder itemViewHolder = (ItemViewHolder) owner;
                LayerItemAdapter.ItemCheckListener itemCheckListener = (LayerItemAdapter.ItemCheckListener) items;
                int position = itemViewHolder.getBindingAdapterPosition();
                // NO_POSITION means the holder is not bound to a current adapter position, so the
                // click is ignored rather than indexing the list with -1.
                if (position == androidx.recyclerview.widget.RecyclerView.NO_POSITION) return;
                LayerItemAdapter adapter = (LayerItemAdapter) itemViewHolder.getBindingAdapter();
                LayerItem layerItem = adapter.items.get(position);
                // Only multi-value preferences open the info action; a click on any other
                // preference type does nothing.
                if (layerItem.preference.getType() == PreferenceValueType.MULTIPLE_VALUE) {
                    app.layers.filter.ItemActionListener actionListener = adapter.actionListener;
                    // The adapter's action listener may be absent, in which case the click is
                    // dropped.
                    if (actionListener != null) {
                        actionListener.onItemInfoClick(layerItem);
                    }
                }
                return;
            }
            case 4: {
                WorkHistoryItem.MachineItem data = (WorkHistoryItem.MachineItem) owner;
                ExpandedWorkHistoryViewHolder holder = (ExpandedWorkHistoryViewHolder) items;
                FieldOperationLiteWorkHistoryModel model = data.getOperation();
                String fieldServerId = model.getFieldServerId();
                // Work is opened only for operations linked to a server field; with no field
                // server id the click is ignored.
                if (fieldServerId != null) {
                    String fieldOperationId = model.getFieldOperationId();
                    holder.buttonsClickedListener.openWork(fieldOperationId, null);
                }
                return;
            }
            case 3: {
                ItemActionListener deleteClickListener = (ItemActionListener) owner;
                CropTypeData item = (CropTypeData) items;
                deleteClickListener.onItemClick(item);
                return;
            }
            case 2: {
                MachineNotificationViewHolder holder = (MachineNotificationViewHolder) owner;
                NotificationBase notificationBase = (NotificationBase) items;
                // The composer takes the holder's view context, which it uses to start the
                // chooser.
                EmailComposer emailComposer = new EmailComposer(holder.itemView.getContext());
                // Kind 2 expects a MachineNotification; any other NotificationBase subclass throws
                // ClassCastException here.
                MachineNotification notification = (MachineNotification) notificationBase;
                emailComposer.setText(notification.getBody());
                // Sets the MIME type on the composer's intent directly, so the chooser lists apps
                // that accept plain text.
                emailComposer.intent.setType("text/plain");
                emailComposer.setSubject(notification.getMachineName());
                emailComposer.setChooserTitle(R.string.machine_alert_title);
                emailComposer.startChooser();
                return;
            }
            case 1: {
                // The list reports to its enclosing fragment; requireParentFragment throws
                // IllegalStateException if the fragment has no parent fragment.
                Fragment fragment = (ImplementListFragment) owner;
                List selectedImplements = (List) items;
                Fragment parentFragment = fragment.requireParentFragment();
                ImplementItemsListener listener;
                // A parent that does not implement ImplementItemsListener leaves listener null,
                // and the selection is then not passed on.
                if (parentFragment instanceof ImplementItemsListener) {
                    listener = (ImplementItemsListener) parentFragment;
                } else {
                    listener = null;
                }
                if (listener != null) {
                    listener.itemsSelected(selectedImplements);
                }
                return;
            }
            // Case 0 has no body and drops out of the switch into the apply code below, which
            // every other branch skips by returning.
            case 0:
        }
        FilterFragment filterFragment = (FilterFragment) owner;
        List filters = (List) items;
        // The analytics helper comes from the application object, so the application context must
        // be a MyOperationApplication.
        AnalyticsHelper analyticsHelper = ((MyOperationApplication) filterFragment.requireContext().getApplicationContext()).analyticsManager;
        Bundle bundle = new Bundle();
        // putParcelableArrayList needs an ArrayList, so the filter list is copied into one under
        // the key active_filters.
        bundle.putParcelableArrayList("active_filters", new ArrayList<>(filters));
        TabType filterType = filterFragment.filterType;
        // A null filter type skips the event but still flags and dismisses; types other than
        // FIELDS, FLAGS and MACHINES log the invalid-type event name.
        if (filterType != null) {
            String eventName;
            switch (filterType) {
                case FIELDS:
                    eventName = "ASSET_LIST_FIELD_FILTERS_APPLIED";
                    break;
                case FLAGS:
                    eventName = "ASSET_LIST_FLAG_FILTERS_APPLIED";
                    break;
                case MACHINES:
                    eventName = "ASSET_LIST_EQUIPMENT_FILTERS_APPLIED";
                    break;
                default:
                    eventName = "INVALID_FILTER_LIST_TYPE_SELECTED";
                    break;
            }
            analyticsHelper.logEvent(bundle, eventName);
        }
        // Sets each filter's stateRestored flag before the sheet closes; the cancel path calls
        // restoreFromBundle on each filter instead.
        filters.forEach(new MarkSelectedConsumer());
        filterFragment.dismiss();
    }
}
