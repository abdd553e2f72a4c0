/*
 * Handles a click by choosing one of nine branches from kind, casting target and payload to the
 * types that branch expects, and passing the click on. The branches either update a view holder,
 * adapter, fragment or listener, or start an email chooser. Cases 0 to 7 match their kind, and any
 * other value, including 8 or a negative number, falls to the default branch. The fields are
 * final, so the objects given at construction are used on every click. If kind does not match the
 * runtime types of target and payload, the click fails with ClassCastException inside onClick, not
 * when the handler is built.
 */
package app.click;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatec.myoperations.R;
import com.wellatec.myoperations.map.field_details.FieldDetailsFragment;

import app.ui.dispatch.EmailComposer;

import kotlin.jvm.internal.Intrinsics;

import notifications.NonMachineNotificationViewHolder;
import app.notification.NotificationItem;

import app.setup.land.SetupTabLandFarmModel;
import app.setup.holders.FarmViewHolder;
import app.setuptab.fertilizer.FertilizerAdapter;
import app.setuptab.fertilizer.SetupTabProductsFertilizersUIModel;
import app.setuptab.fertilizer.FertilizerViewHolder;
import app.setup.variety.ProductsVarietyAdapter;
import app.setup.variety.SetupTabProductsVarietiesUIModel;
import app.setup.variety.ProductsVarietyViewHolder;
import app.model.VarietyEntity;
import app.operations2.MapLayer;
import app.alerts.WorkDetailsAdapter;
import app.alerts.EquipmentViewHolder;
import app.workdetails.WorkDetailsMachineUiModel;
import ui.worklist.ListItem;
import ui.home.ActiveFieldMachineView;
import ui.home.MachineWithMetric;
import ui.click.VarietyViewHolder;

// One click listener for several screens; kind selects which target/payload pair is handled.
public final class ClickHandler implements View.OnClickListener {
    /**
     * Picks the branch in onClick; it is set once at construction and read on every click.
     */
    public final int kind;
    /**
     * Cast per case: usually the view holder, adapter, fragment or listener that owns the click,
     * but in case 6 it is the farm model.
     */
    public final Object target;
    /**
     * Cast per case: usually the clicked item, but in case 6, case 7 and the default it is a view
     * holder.
     */
    public final Object payload;

    /**
     * Nothing is checked here; a null or mistyped argument only fails later, inside onClick.
     */
    public ClickHandler(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object item = this.payload;
        Object obj = this.target;
        switch (kind) {
            case 0: {
                FieldWorkItemViewHolder adapter = (FieldWorkItemViewHolder) obj;
                ListItem.WorkListItem workListItem = (ListItem.WorkListItem) item;
                // Both checks throw if the object is null, before the toggle changes any state.
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(workListItem, "$item");
                // The toggle runs first and expanded is read again afterwards, so the listener
                // gets the state left by collapse or expand.
                if (adapter.getExpanded()) {
                    adapter.collapse();
                } else {
                    adapter.expand();
                }
                // The field operation id is the key under which the new expanded state is
                // reported.
                String fieldOpId = workListItem.getFieldOpModel().getId();
                boolean isExpanded = adapter.getExpanded();
                adapter.getExpandedListener().setExpanded(fieldOpId, isExpanded);
                break;
            }
            case 1: {
                VarietyViewHolder viewHolder = (VarietyViewHolder) obj;
                VarietyEntity variety = (VarietyEntity) item;
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                Intrinsics.checkNotNullParameter(variety, "$variety");
                // The indicator is checked before the listener runs; this branch does not uncheck
                // any other row.
                viewHolder.getSelectedIndicator().setChecked(true);
                viewHolder.getClickListener().onItemClick(variety);
                break;
            }
            case 2: {
                ActiveFieldMachineView machineView = (ActiveFieldMachineView) obj;
                MachineWithMetric machineWithMetric = (MachineWithMetric) item;
                Intrinsics.checkNotNullParameter(machineView, "this$0");
                Intrinsics.checkNotNullParameter(machineWithMetric, "$machineWithMetric");
                // The navigation listener receives only the machine's server id, not the whole
                // model.
                String serverId = machineWithMetric.getMachine().getServerId();
                machineView.navigationListener.onMessage(serverId);
                break;
            }
            case 3: {
                FieldDetailsFragment fragment = (FieldDetailsFragment) obj;
                MapLayer layer = (MapLayer) item;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Only the fragment is null-checked; the layer is passed to shareButtonTapped as
                // it is.
                fragment.shareButtonTapped(layer);
                break;
            }
            case 4: {
                WorkDetailsAdapter.AdjustListener adjustListener = (WorkDetailsAdapter.AdjustListener) obj;
                WorkDetailsMachineUiModel model = (WorkDetailsMachineUiModel) item;
                Intrinsics.checkNotNullParameter(adjustListener, "$adjustListener");
                Intrinsics.checkNotNullParameter(model, "$model");
                // Only the machine server id from the model reaches the adjust listener.
                adjustListener.onAdjustClicked(model.getMachineServerId());
                break;
            }
            case 5: {
                RecyclerView.ViewHolder viewHolder = (NonMachineNotificationViewHolder) obj;
                NotificationItem model = (NotificationItem) item;
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                Intrinsics.checkNotNullParameter(model, "$model");
                // The chooser starts from the item view's context, with the description as body,
                // the title as subject and text/plain as the MIME type.
                EmailComposer emailComposer = new EmailComposer(viewHolder.itemView.getContext());
                String body = model.getDescription();
                emailComposer.setBody(body);
                emailComposer.intent.setType("text/plain");
                String title = model.getTitle();
                emailComposer.setSubject(title);
                int notification_email_chooser_title = R.string.machine_alert_title;
                emailComposer.setChooserTitle(notification_email_chooser_title);
                emailComposer.startChooser();
                break;
            }
            case 6: {
                // Target and payload swap roles here compared with the other cases: target is the
                // farm model and payload is the holder.
                SetupTabLandFarmModel farmItem = (SetupTabLandFarmModel) obj;
                FarmViewHolder viewHolder = (FarmViewHolder) item;
                int i = FarmViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(farmItem, "$item");
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                // The farm id goes into a Bundle under the key farmId, and this bundle is all the
                // listener receives.
                Bundle extras = new Bundle();
                extras.putString("farmId", farmItem.getFarmId());
                viewHolder.selectionListener.onFarmCheckboxClick(extras);
                break;
            }
            case 7: {
                FertilizerAdapter adapter = (FertilizerAdapter) obj;
                RecyclerView.ViewHolder holder = (FertilizerViewHolder) item;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                // The position is read at click time, so the item edited is whatever sits at that
                // row now, not the item that was bound earlier.
                int position = holder.getAbsoluteAdapterPosition();
                // NO_POSITION (-1) means the holder is no longer bound to a row, for example while
                // it is being removed, and the click is then ignored.
                if (position == RecyclerView.NO_POSITION) {
                    break;
                }
                Object current = adapter.getCurrentList().get(position);
                Intrinsics.checkNotNullExpressionValue(current, "getItem(holder.absoluteAdapterPosition)");
                SetupTabProductsFertilizersUIModel model = (SetupTabProductsFertilizersUIModel) current;
                adapter.getFertilizerItemClickListener().onEditFertilizer(model);
                break;
            }
            default: {
                ProductsVarietyAdapter adapter = (ProductsVarietyAdapter) obj;
                RecyclerView.ViewHolder holder = (ProductsVarietyViewHolder) item;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                // The lookup works as in case 7: the current list item at the holder's live
                // position goes to the variety dialog, and an unbound holder ignores the click.
                int position = holder.getAbsoluteAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    break;
                }
                Object current = adapter.getCurrentList().get(position);
                Intrinsics.checkNotNullExpressionValue(current, "getItem(holder.absoluteAdapterPosition)");
                SetupTabProductsVarietiesUIModel model = (SetupTabProductsVarietiesUIModel) current;
                adapter.getVarietyItemClickListener().showVarietyDialog(model);
                break;
            }
        }
    }
}
