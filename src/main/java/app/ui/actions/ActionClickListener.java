/*
 * Serves as one shared View.OnClickListener for several screens, choosing the behaviour by the
 * integer kind passed at construction. owner and payload are the objects captured for that
 * behaviour, and each branch casts them to the types it expects. A mismatched kind and object
 * therefore fails with ClassCastException on click. Branches range from forwarding an item to a
 * holder's callback, through analytics plus navigation and zooming a map, to building an archive
 * or make-available confirmation dialog.
 */
package app.ui.actions;

import android.content.Context;
import android.os.Bundle;
import android.view.View;


import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.R;
import com.wellatec.myoperations.data.pojo.Extent;
import com.wellatec.myoperations.inline_creation.tank_mix.bundle.LorneTroCreationSolutionRateBundle;

import app.handlers.AnalyticsHelper;
import app.map.UnitLabels;
import app.model.BoundaryEntity;
import app.setup.holders.ClientViewHolder;
import app.setup.land.SetupTabLandClientModel;
import app.tankmixcreation.SolutionRateViewHolder;
import app.viewmodel.mapping.ZalmeLorState;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import fielddetails.FieldDetailsFragment2;
import fielddetails.SetupTabFieldDetailsViewModel;
import kotlin.jvm.internal.Intrinsics;
import notifications.MachineNotificationViewHolder;
import app.notification.MachineNotification;
import ui.home.ActiveFieldListItem;
import ui.home.ActiveFieldViewHolder;
import app.listeners.SwitchClickListener;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Values 0 to 4 have their own cases; any other value runs the field-details dialog branch.
     */
    public final int kind;

    /**
     * For most kinds this is the view holder or fragment that handles the click. For kinds 3 and 4
     * it is the model item instead.
     */
    public final Object owner;

    /**
     * For kinds 3 and 4 this holds the view holder, the reverse of the other kinds; for the
     * default kind it is the view used for the dialog context.
     */
    public final Object payload;

    public ActionClickListener(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        // Stays null unless kind 1 finds that the application context is a MyOperationApplication.
        MyOperationApplication myOperationApplication = null;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                GuidanceLineViewHolder guidanceLineViewHolder = (GuidanceLineViewHolder) owner;
                ZalmeLorState zalmeLorState = (ZalmeLorState) payload;
                // These checks throw when a captured object is null, so a listener built with
                // nulls fails on the first click.
                Intrinsics.checkNotNullParameter(guidanceLineViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(zalmeLorState, "$item");
                guidanceLineViewHolder.priorityToggled.invoke(zalmeLorState);
                return;
            case 1:
                ActiveFieldViewHolder activeFieldViewHolder = (ActiveFieldViewHolder) owner;
                ActiveFieldListItem.ActiveFieldItem activeFieldItem = (ActiveFieldListItem.ActiveFieldItem) payload;
                UnitLabels unitLabels = ActiveFieldViewHolder.periodFormatter;
                Intrinsics.checkNotNullParameter(activeFieldViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(activeFieldItem, "$model");
                Bundle bundle = new Bundle();
                // The analytics event FEED_MAP_BUTTON_TAPPED is sent with FEED_LEVEL set to "1".
                bundle.putString("FEED_LEVEL", "1");
                Context applicationContext = view.getContext().getApplicationContext();
                // If the application is another type or has no analytics manager, logging is
                // skipped silently, but navigation below still runs.
                if (applicationContext instanceof MyOperationApplication) {
                    myOperationApplication = (MyOperationApplication) applicationContext;
                }
                if (myOperationApplication != null) {
                    AnalyticsHelper analyticsHelper = myOperationApplication.analyticsManager;
                    if (analyticsHelper != null) {
                        analyticsHelper.logEvent(bundle, "FEED_MAP_BUTTON_TAPPED");
                    }
                }
                String operationId = activeFieldItem.fieldOperation.getId();
                // Navigation receives the operation id and the field id from the tapped item.
                activeFieldViewHolder.navigationListener.onNavigate(operationId, activeFieldItem.field.id);
                return;
            case 2:
                SolutionRateViewHolder solutionRateViewHolder = (SolutionRateViewHolder) owner;
                LorneTroCreationSolutionRateBundle lorneTroCreationSolutionRateBundle = (LorneTroCreationSolutionRateBundle) payload;
                Intrinsics.checkNotNullParameter(solutionRateViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(lorneTroCreationSolutionRateBundle, "$solutionRate");
                solutionRateViewHolder.getClickListener().onItemClick(lorneTroCreationSolutionRateBundle);
                return;
            case 3:
                MachineNotification machineItem = (MachineNotification) owner;
                MachineNotificationViewHolder machineNotificationViewHolder = (MachineNotificationViewHolder) payload;
                Intrinsics.checkNotNullParameter(machineItem, "$model");
                Intrinsics.checkNotNullParameter(machineNotificationViewHolder, "this$0");
                // Zooming happens only when the notification's field has an active boundary whose
                // extent is non-null; otherwise the click does nothing.
                BoundaryEntity activeBoundary = machineItem.getFieldNotificationHappenedIn().getActiveBoundary();
                if (activeBoundary != null) {
                    Extent extent = activeBoundary.extent;
                    if (extent != null) {
                        machineNotificationViewHolder.getZoomListener().zoomToExtent(extent);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                SetupTabLandClientModel setupTabLandClientModel = (SetupTabLandClientModel) owner;
                ClientViewHolder clientViewHolder = (ClientViewHolder) payload;
                int clientViewType = ClientViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(setupTabLandClientModel, "$item");
                Intrinsics.checkNotNullParameter(clientViewHolder, "this$0");
                // The client id travels in a Bundle under the key "clientId".
                Bundle clientBundle = new Bundle();
                clientBundle.putString("clientId", setupTabLandClientModel.getClientId());
                clientViewHolder.selectionListener.onClientCheckboxClick(clientBundle);
                return;
            default:
                FieldDetailsFragment2 fieldDetailsFragment2 = (FieldDetailsFragment2) owner;
                View anchorView = (View) payload;
                int initialValue = FieldDetailsFragment2.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(fieldDetailsFragment2, "this$0");
                SetupTabFieldDetailsViewModel setupTabFieldDetailsViewModel = fieldDetailsFragment2.viewModel;
                // throwUninitializedPropertyAccessException always throws; the following throw
                // null only satisfies Java's flow rules.
                if (setupTabFieldDetailsViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Both values are unboxed, so hasField and stepIndex must already hold values when
                // the user clicks.
                boolean booleanValue = setupTabFieldDetailsViewModel.hasField.getValue().booleanValue();
                int intValue = setupTabFieldDetailsViewModel.stepIndex.getValue().intValue();
                String string;
                // hasField true means the field is archived: the button and title say
                // MAKE_AVAILABLE, otherwise archive.
                if (booleanValue) {
                    string = setupTabFieldDetailsViewModel.application.getString(R.string.MAKE_AVAILABLE);
                    Intrinsics.checkNotNullExpressionValue(string, "{\n            applicatio\u2026MAKE_AVAILABLE)\n        }");
                } else {
                    string = setupTabFieldDetailsViewModel.application.getString(R.string.archive);
                    Intrinsics.checkNotNullExpressionValue(string, "{\n            applicatio\u2026string.archive)\n        }");
                }
                String message;
                if (booleanValue) {
                    String template = setupTabFieldDetailsViewModel.application.getString(R.string.MAKE_AVAILABLE_MESSAGE);
                    Intrinsics.checkNotNullExpressionValue(template, "application.getString(R.\u2026g.MAKE_AVAILABLE_MESSAGE)");
                    // Example: with stepIndex 3, "{0}" in the template becomes "3". The archive
                    // message always substitutes "1".
                    message = template.replace("{0}", String.valueOf(intValue));
                } else {
                    String template = setupTabFieldDetailsViewModel.application.getString(R.string.ARCHIVE_MESSAGE);
                    Intrinsics.checkNotNullExpressionValue(template, "application.getString(R.string.ARCHIVE_MESSAGE)");
                    message = template.replace("{0}", "1");
                }
                MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(anchorView.getContext());
                alertDialogBuilder.setNegativeButton(fieldDetailsFragment2.getResources().getString(R.string.cancel), new SwitchClickListener(2));
                // The lambda reads fragment's viewModel again at confirm time rather than reusing
                // the checked local.
                alertDialogBuilder.setPositiveButton(string, (dialog, which) -> fieldDetailsFragment2.viewModel.toggleArchived());
                // Title and message are set before show().
                alertDialogBuilder.setTitle(string);
                alertDialogBuilder.setMessage(message);
                alertDialogBuilder.show();
                return;
        }
    }
}
