/*
 * Routes a view click to one of six handlers chosen by the type code given at construction, and
 * casts target and argument to the types that handler expects. Codes 0 to 4 navigate from a
 * notification, forward a rate bundle, open work from a history entry, report a field's server id,
 * or clear the archived filter and scroll a list to the top. Any other code toggles a work item's
 * expansion. A mismatched target or argument fails with ClassCastException when the click happens.
 */
package app.notification.home;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Intrinsics;

import app.dispatch2.RecyclerViewExtensionsKt;
import app.dispatch4.ItemActionListener;
import app.handlers.NavigationListener;
import app.workhistory.ExpandedWorkHistoryViewHolder;
import app.workhistory.WorkHistoryItem;
import app.map.UnitLabels;
import app.model.FieldEntity;
import app.notifications.MachineNotification;
import app.notifications.NotificationBase;
import app.plan.ZalmeLorHolder;
import app.tankmixcreation.OverallRateViewHolder;
import app.workitems.DocListItem;

import com.wellatec.myoperations.data.pojo.FieldOperationLiteWorkHistoryModel;
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject;
import com.wellatec.myoperations.inline_creation.tank_mix.bundle.LorneTroCreationSolutionRateBundle;

import setuptab.landfields.FilterViewModel;
import setuptab.landfields.SetupTabSelectBoundaryFragment;

import worklist2.WorkItemViewHolder;

public final class ActionClickListener implements View.OnClickListener {
   /**
    * Per-type payload, such as the item, bundle, holder, listener or lazy list the chosen branch
    * needs; its class depends on type.
    */
   public final Object argument;
   /**
    * Branch selector; any value outside 0 to 4 falls through to the work-item branch.
    */
   public final int type;
   /**
    * Object the branch acts on, such as a view holder, listener, fragment or list entry; its class
    * depends on type.
    */
   public final Object target;

   public ActionClickListener(Object target, Object argument, int type) {
      this.type = type;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void onClick(View view) {
      int type = this.type;
      Object argument = this.argument;
      Object target = this.target;
      switch(type) {
         case 0:
            MachineNotificationViewHolder notificationHolder = (MachineNotificationViewHolder)target;
            NotificationBase item = (NotificationBase)argument;
            // The item must be a MachineNotification, or the cast below throws; its machine server
            // id goes to the holder's navigation listener.
            Intrinsics.checkNotNullParameter(notificationHolder, "this$0");
            String serverId = ((MachineNotification)item).getMachineServerId();
            notificationHolder.navigationListener.onMessage(serverId);
            break;
         case 1:
            ItemActionListener actionListener = (ItemActionListener)target;
            LorneTroCreationSolutionRateBundle bundle = (LorneTroCreationSolutionRateBundle)argument;
            Intrinsics.checkNotNullParameter(bundle, "$item");
            // Only the bundle is checked for null; a null listener makes the click do nothing.
            if (actionListener != null) {
               actionListener.onItemClick(bundle);
            }
            break;
         case 2:
            WorkHistoryItem data = (WorkHistoryItem)target;
            ExpandedWorkHistoryViewHolder historyHolder = (ExpandedWorkHistoryViewHolder)argument;
            int defaultIndex = ExpandedWorkHistoryViewHolder.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(data, "$data");
            Intrinsics.checkNotNullParameter(historyHolder, "this$0");
            FieldOperationLiteWorkHistoryModel workHistory = ((WorkHistoryItem.MachineItem)data).getOperation();
            String fieldServerId = workHistory.getFieldServerId();
            // Work opens only for entries linked to a field server id, although the id passed on
            // is the field operation id, with null as the second argument.
            if (fieldServerId != null) {
               String fieldOperationId = workHistory.getFieldOperationId();
               historyHolder.buttonsClickedListener.openWork(fieldOperationId, null);
            }
            break;
         case 3:
            ZalmeLorListObject listObject = (ZalmeLorListObject)target;
            NavigationListener navigationListener = (NavigationListener)argument;
            int defaultOffset = ZalmeLorHolder.DEFAULT_OFFSET;
            Intrinsics.checkNotNullParameter(listObject, "$listObject");
            Intrinsics.checkNotNullParameter(navigationListener, "$navigationListener");
            FieldEntity field = listObject.getField();
            // Entries without a field do nothing; otherwise the listener receives an empty string
            // followed by the field's server id.
            if (field != null) {
               String mockId = "";
               String serverIdex = field.serverId;
               navigationListener.onResult(mockId, serverIdex);
            }
            break;
         case 4:
            SetupTabSelectBoundaryFragment boundaryFragment = (SetupTabSelectBoundaryFragment)target;
            kotlin.Lazy recyclerViewDelegate = (kotlin.Lazy)argument;
            int c = SetupTabSelectBoundaryFragment.DEFAULT_INT;
            Intrinsics.checkNotNullParameter(boundaryFragment, "this$0");
            Intrinsics.checkNotNullParameter(recyclerViewDelegate, "$recyclerView$delegate");
            FilterViewModel viewModel = boundaryFragment.viewModel;
            // An uninitialized viewModel makes the click throw instead of acting.
            if (viewModel == null) {
               Intrinsics.throwUninitializedPropertyAccessException("viewModel");
               throw null;
            }

            viewModel.getRemoveFilter("archived");
            // Reading the lazy delegate creates the RecyclerView on first use; the scroll runs
            // within the fragment's lifecycle scope, after the archived filter call.
            RecyclerViewExtensionsKt.scrollToTop((androidx.recyclerview.widget.RecyclerView) recyclerViewDelegate.getValue(), LifecycleOwnerKt.getLifecycleScope(boundaryFragment));
            break;
         default:
            WorkItemViewHolder workItemHolder = (WorkItemViewHolder)target;
            DocListItem workItem = (DocListItem)argument;
            UnitLabels currentUnits = WorkItemViewHolder.unitSettings;
            Intrinsics.checkNotNullParameter(workItemHolder, "this$0");
            // The toggle comes first: expanded is read again after collapse or expand, so the
            // listener receives the new state along with the field operation id.
            if (workItemHolder.expanded) {
               workItemHolder.collapse();
            } else {
               workItemHolder.expand();
            }

            String fieldName = ((DocListItem.WorkItem)workItem).getFieldOperation().getId();
            boolean expanded = workItemHolder.expanded;
            workItemHolder.expandedListener.onItemSelected(fieldName, expanded);
      }

   }
}
