/*
 * Handles clicks for eight different rows and controls. The behavior is picked by the integer kind
 * given at construction, and the stored host and data objects are cast to the types that branch
 * expects. A branch either forwards the click to a listener or fragment, launches an
 * archived-filter coroutine, zooms a map, or toggles a holder's expanded state. Both toggling
 * branches flip the state first and report to the holder's listener afterward, so listeners see
 * the state after the click.
 */
package app.ui.click;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.dispatch4.ItemActionListener;
import app.machine.monitor.MachineSummary;
import app.workhistory.ExpandedWorkHistoryViewHolder;
import app.workhistory.WorkHistoryItem;
import app.model.BoundaryEntity;
import app.notification.home.MachineNotificationViewHolder;
import app.notifications.MachineNotification;
import app.notifications.NotificationBase;
import app.plan.ZalmeLorHolder;

import com.wellatec.api.axiom.generated.v3.Point;
import com.wellatec.myoperations.data.pojo.Extent;
import com.wellatec.myoperations.data.pojo.FieldOperationLiteWorkHistoryModel;
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject;
import com.wellatec.myoperations.inline_creation.tank_mix.bundle.LorneTroCreationSolutionRateBundle;
import com.wellatec.myoperations.map.field_details.FieldDetailsFragment;
import com.wellatec.myoperations.map.machine_details.MachineDetailsFragment;
import com.wellatec.myoperations.map.machine_details.alerts.MachineAlertItemViewHolder;
import com.wellatec.myoperations.map.machine_details.alerts.MachineAlertRow;

import app.coroutines.CoroutineLauncher;

import org.joda.time.DateTime;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener shared by several screens; {@code kind} selects which click is handled.
 */
public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Branch selector: 0 to 6 pick a case, and any other value runs the default plan-item
     * selection.
     */
    public final int kind;
    /**
     * First constructor argument: a switch, view holder, listener, fragment or alert row,
     * depending on kind.
     */
    public final Object host;
    /**
     * Second constructor argument: the fragment, notification, item, point, summary, view holder
     * or list object that the branch acts on.
     */
    public final Object data;

    public DispatchClickListener(Object e0, Object e1, int i) {
        this.kind = i;
        this.host = e0;
        this.data = e1;
    }

    @Override
    public final void onClick(View v) {
        Object host;
        Object data;
        int kind;
        kind = this.kind;
        data = this.data;
        host = this.host;
        switch (kind) {
            case 0:
                CompoundButton switchArchivedOption = (SwitchCompat) host;
                ArchivedFilterFragment archivedFilterFragment = (ArchivedFilterFragment) data;
                // A CompoundButton has already toggled when onClick runs, so an unchecked switch
                // launches the deselect job and a checked one the select job.
                if (!switchArchivedOption.isChecked()) {
                    ArchivedFilterViewModel archivedFilterViewModel = archivedFilterFragment.viewModel;
                    if (archivedFilterViewModel != null) {
                        // Runs the job in the view model's scope on the dispatcher from its
                        // provider.
                        CoroutineLauncher.launch(
                                androidx.lifecycle.ViewModelKt.getViewModelScope(archivedFilterViewModel),
                                archivedFilterViewModel.dispatcherProvider.dispatcher(), null,
                                new ArchivedDeselectJob(archivedFilterViewModel, null), 2);
                    } else {
                        // A fragment whose viewModel was never set fails here with an
                        // uninitialized-property exception instead of ignoring the click.
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                } else {
                    ArchivedFilterViewModel archivedFilterViewModel2 = archivedFilterFragment.viewModel;
                    if (archivedFilterViewModel2 != null) {
                        CoroutineLauncher.launch(
                                androidx.lifecycle.ViewModelKt.getViewModelScope(archivedFilterViewModel2),
                                archivedFilterViewModel2.dispatcherProvider.dispatcher(), null,
                                new ArchivedSelectJob(archivedFilterViewModel2, null), 2);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                }
                return;
            case 1:
                MachineNotificationViewHolder notificationHolder = (MachineNotificationViewHolder) host;
                NotificationBase notification = (NotificationBase) data;
                // Expanded holders collapse; collapsed ones expand in place by flipping the arrow
                // 180 degrees and showing the expanded section.
                if (notificationHolder.getExpanded()) {
                    notificationHolder.collapse();
                } else {
                    notificationHolder.setExpanded(true);
                    notificationHolder.getExpand().setRotationX(180.0F);
                    notificationHolder.getExpandedSection().setVisibility(View.VISIBLE);
                }
                // The notification must be a MachineNotification or the cast fails; its id and the
                // new state are reported after the toggle.
                String notificationId = ((MachineNotification) notification).getId();
                boolean notificationExpanded = notificationHolder.getExpanded();
                notificationHolder.getExpandedListener().onExpandedChanged(notificationId, notificationExpanded);
                return;
            case 2:
                ItemActionListener unitClickListener = (ItemActionListener) host;
                LorneTroCreationSolutionRateBundle item = (LorneTroCreationSolutionRateBundle) data;
                unitClickListener.onItemClick(item);
                return;
            case 3:
                ((FieldDetailsFragment) host).navigateToPoint((Point) data);
                return;
            case 4:
                ((MachineDetailsFragment) host).onRdaCapableClick((MachineSummary) data, v);
                return;
            case 5:
                MachineAlertRow alertRow = (MachineAlertRow) host;
                MachineAlertItemViewHolder alertHolder = (MachineAlertItemViewHolder) data;
                // The alert row must be a NotificationAlertItem; the active boundary of the field
                // it happened in supplies the extent the map zooms to.
                BoundaryEntity activeBoundary = ((MachineAlertRow.NotificationAlertItem) alertRow).getFieldNotificationHappenedIn()
                        .getActiveBoundary();
                // With no active boundary or no extent, the click does nothing.
                if (activeBoundary != null) {
                    Extent extent = activeBoundary.extent;
                    if (extent != null) {
                        alertHolder.mapView.zoomToExtent(extent);
                    }
                }
                return;
            case 6:
                ExpandedWorkHistoryViewHolder historyHolder = (ExpandedWorkHistoryViewHolder) host;
                WorkHistoryItem.MachineItem itemData = (WorkHistoryItem.MachineItem) data;
                // The state before the click decides the direction: collapsed rows show details
                // and flip the arrow 180 degrees, while expanded rows hide details with GONE and
                // reset the arrow to 0.
                boolean wasExpanded = historyHolder.expanded;
                View arrowView = historyHolder.expandArrow;
                View detailsView = historyHolder.detailsContainer;
                FieldOperationLiteWorkHistoryModel workHistory = itemData.workHistory;
                if (!wasExpanded) {
                    // Details are loaded only once, on first expansion
                    if (itemData.details == null) {
                        String operationId = workHistory.getFieldOperationId();
                        DateTime startDate = workHistory.getStartDate();
                        DateTime endDate = workHistory.getEndDate();
                    }
                    detailsView.setVisibility(View.VISIBLE);
                    arrowView.setRotationX(180.0F);
                    historyHolder.expanded = true;
                } else {
                    detailsView.setVisibility(View.GONE);
                    arrowView.setRotationX(0.0F);
                    historyHolder.expanded = false;
                }
                // The listener receives the field operation id and the state after the toggle, for
                // example true when a collapsed row was just opened.
                String fieldOperationId = workHistory.getFieldOperationId();
                boolean historyExpanded = historyHolder.expanded;
                historyHolder.expandListener.onToggle(fieldOperationId, historyExpanded);
                return;
            default:
                // Any kind outside 0 to 6 lands here and passes the list object to the holder's
                // plan item listener.
                ZalmeLorHolder definitionHolder = (ZalmeLorHolder) host;
                ZalmeLorListObject listObject = (ZalmeLorListObject) data;
                definitionHolder.getPlanItemListener().onZalmeLorSelected(listObject);
                return;
        }
    }
}
