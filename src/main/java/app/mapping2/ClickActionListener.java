/*
 * One click handler shared by several list rows and screens. The action code chosen at
 * construction picks a branch, and the target and extra objects are cast to the types that branch
 * expects. Most branches just forward an item, an id or a Bundle holding a fieldId to a listener
 * held by a view holder or adapter. Two branches do more. Case 2 creates a variety through the
 * repository when the device is online and shows an offline notice otherwise. Case 4 builds an
 * archive or make-available confirmation whose positive button is a DialogActionListener with
 * action 2.
 */
package app.mapping2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.lifecycle.MediatorLiveData;

import app.clientdetails.ChildFragmentHostPlan;
import app.clientdetails.ClientDetailsViewModel;
import app.handlers.DialogActionListener;
import app.home.machines.MachineViewHolder;
import app.model.BoundaryEntity;
import app.model.MachineEntity;
import app.repository.VarietyViewModel;
import app.setup.SetupTabLandFieldsModel;
import app.setup.holders.FieldViewHolder;
import app.setup.land.LandListItemModel;
import app.setup.land.SetupTabLandFieldModel;
import app.sync.constants.EquipmentViewHolder;
import app.sync.constants.PairingsAdapter;
import app.tankmixcreation.DialogButtonListener;
import app.variety.CreationCompleteHandler;
import app.variety.VarietyCreationSummaryFragmentArgs;
import app.variety.VarietyCreationSummaryViewModel;
import field.list.FieldItemViewHolder;
import setuptab.landfields.BoundaryAdapter;
import androidx.lifecycle.LiveData;

import com.wellatec.myoperations.R;
import com.wellatec.myoperations.data.local.entity.OrgEntity;
import com.wellatec.myoperations.inline_creation.VarietyCreationSummaryFragment;
import com.wellatec.myoperations.utility.ConfirmationDialogFragment;
import com.wellatec.myoperations.utility.ConnectivityUtils;
import com.wellatec.myoperations.utility.ConsumableValue;
import com.wellatec.myoperations.utility.NumberFormatter;

import kotlin.jvm.internal.Intrinsics;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Fixed per instance; values 0 to 6 each have their own branch and any other value takes the
     * default one.
     */
    public final int action;
    public final Object target;
    /**
     * Second object for the branch, such as the item bound to a row; its type depends on the
     * action code.
     */
    public final Object extra;

    public ClickActionListener(Object target, Object extra, int action) {
        this.action = action;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object extra = this.extra;
        Object target = this.target;
        switch (action) {
            // Case 0: reports the row's field operation to the holder's handler as deleted.
            case 0:
                SeasonEditHolder holder = (SeasonEditHolder) target;
                BelroZaItem fieldOperation = (BelroZaItem) extra;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(fieldOperation, "$belroZaFieldOperationWithEmbeds");
                holder.getHandler().onItemDeleted(fieldOperation);
                break;
            case 1:
                MachineViewHolder.ActiveMachineViewHolder machineHolder = (MachineViewHolder.ActiveMachineViewHolder) target;
                MachineEntity machine = (MachineEntity) extra;
                NumberFormatter numberFormatter = MachineViewHolder.ActiveMachineViewHolder.numberFormatter;
                Intrinsics.checkNotNullParameter(machineHolder, "this$0");
                Intrinsics.checkNotNullParameter(machine, "$machine");
                // Only the machine's server id, not the entity, goes to the navigation listener.
                machineHolder.navigationListener.onMessage(machine.getServerId());
                break;
            case 2:
                VarietyCreationSummaryFragment summaryFragment = (VarietyCreationSummaryFragment) target;
                EditText productName = (EditText) extra;
                int resultCodeCanceled = android.app.Activity.RESULT_CANCELED;
                Intrinsics.checkNotNullParameter(summaryFragment, "this$0");
                Intrinsics.checkNotNullParameter(productName, "$productName");
                // The connectivity check comes first: with no network, a confirmation dialog built
                // from the offline title and OK strings is shown and nothing is created.
                if (!ConnectivityUtils.isNetworkConnected(summaryFragment.getViewModel().application)) {
                    int dialogRequestCode = ConfirmationDialogFragment.DEFAULT_REQUEST_CODE;
                    ConfirmationDialogFragment.Factory.newInstanceWithDefaults(0, R.string.IWP_PLANNED_WORK_OFFLINE_TITLE, R.string.OK, 0, 0, 121).show(summaryFragment.getChildFragmentManager(), (String) null);
                    break;
                } else {
                    VarietyCreationSummaryViewModel viewModel = summaryFragment.getViewModel();
                    // The name is read from the field at click time, while crop and brand come
                    // from the fragment's navigation arguments.
                    String name = productName.getText().toString();
                    String cropName = VarietyCreationSummaryFragmentArgs.fromBundle(summaryFragment.requireArguments()).getCropName();
                    String brandName = VarietyCreationSummaryFragmentArgs.fromBundle(summaryFragment.requireArguments()).getBrandName();
                    Intrinsics.checkNotNullParameter(name, "name");
                    Intrinsics.checkNotNullParameter(cropName, "cropName");
                    Intrinsics.checkNotNullParameter(brandName, "brandName");
                    // With no current organisation the click does nothing and shows no error.
                    OrgEntity orgEntity = viewModel.application.getCurrentOrg();
                    if (orgEntity != null) {
                        String id = orgEntity.getId();
                        VarietyViewModel varietyRepository = viewModel.getVarietyRepository();
                        Intrinsics.checkNotNullParameter(id, "orgId");
                        // brandName is not sent to createVariety; it only reaches
                        // CreationCompleteHandler along with the other values.
                        LiveData createVarietyResult = varietyRepository.createVariety(id, name, cropName);
                        MediatorLiveData<ConsumableValue<Boolean>> saveStatus = viewModel.getSaveStatus();
                        CreationCompleteHandler onVarietyCreated = new CreationCompleteHandler(viewModel, createVarietyResult, name, cropName, brandName);
                        // As a mediator source, the creation result reaches the handler when it
                        // changes while the save-status mediator has an active observer.
                        saveStatus.addSource(createVarietyResult, new ThunkObserverD(10, onVarietyCreated));
                    }
                }
                break;
            case 3:
                PairingsAdapter.MachineClickListener listener = (PairingsAdapter.MachineClickListener) target;
                EquipmentViewHolder equipmentHolder = (EquipmentViewHolder) extra;
                Intrinsics.checkNotNullParameter(listener, "$listener");
                Intrinsics.checkNotNullParameter(equipmentHolder, "this$0");
                String str = equipmentHolder.getEquipmentId();
                // A null equipment id is treated as an unset lateinit property and throws instead
                // of being skipped.
                if (str != null) {
                    listener.onMachineClick(str);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("equipmentId");
                    throw null;
                }
            case 4:
                // Case 4 builds the dialog at click time from the current archived state: archived
                // records get the make-available title and message, and others get the archive
                // ones.
                ChildFragmentHostPlan hostPlan = (ChildFragmentHostPlan) target;
                View anchorView = (View) extra;
                Intrinsics.checkNotNullParameter(hostPlan, "this$0");
                ClientDetailsViewModel clientDetailsViewModel = hostPlan.viewModel;
                if (clientDetailsViewModel != null) {
                    boolean archived = (Boolean) clientDetailsViewModel.isArchived().getValue();
                    // Both values are unboxed directly, so a null archived flag or retry count
                    // throws NullPointerException.
                    int retryCount = ((Number) clientDetailsViewModel.getRetryCount().getValue()).intValue();
                    Context application = clientDetailsViewModel.getApplication();
                    String title;
                    if (archived) {
                        title = application.getString(R.string.MAKE_AVAILABLE);
                        Intrinsics.checkNotNullExpressionValue(title, "{\n            applicatio\u2026MAKE_AVAILABLE)\n        }");
                    } else {
                        title = application.getString(R.string.archive);
                        Intrinsics.checkNotNullExpressionValue(title, "{\n            applicatio\u2026string.archive)\n        }");
                    }
                    String message;
                    if (archived) {
                        String template = application.getString(R.string.MAKE_AVAILABLE_MESSAGE);
                        Intrinsics.checkNotNullExpressionValue(template, "application.getString(R.\u2026g.MAKE_AVAILABLE_MESSAGE)");
                        // The make-available message always fills {0} with 1, while the archive
                        // message uses the retry count; a count of 3, for example, puts 3 in place
                        // of {0}.
                        message = template.replace("{0}", "1");
                    } else {
                        String template = application.getString(R.string.ARCHIVE_MESSAGE);
                        Intrinsics.checkNotNullExpressionValue(template, "application.getString(R.string.ARCHIVE_MESSAGE)");
                        message = template.replace("{0}", String.valueOf(retryCount));
                    }
                    // The dialog takes its context from the clicked view. Cancel uses
                    // DialogButtonListener with code 1, and the confirm button reuses the title
                    // text and runs DialogActionListener case 2, which saves the flipped archived
                    // state.
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(anchorView.getContext());
                    builder.setNegativeButton(hostPlan.getResources().getString(R.string.cancel), new DialogButtonListener(1));
                    builder.setPositiveButton(title, new DialogActionListener(hostPlan, 2));
                    builder.setTitle(title);
                    builder.setMessage(message);
                    builder.show();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                break;
            case 5:
                // The model is cast to SetupTabLandFieldModel when its id is read, so a model of
                // any other type throws ClassCastException.
                LandListItemModel model = (LandListItemModel) target;
                FieldViewHolder fieldHolder = (FieldViewHolder) extra;
                int viewType = FieldViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(fieldHolder, "this$0");
                Bundle bundle = new Bundle();
                bundle.putString("fieldId", ((SetupTabLandFieldModel) model).getFieldId());
                fieldHolder.selectionListener.onSelected(bundle);
                break;
            case 6:
                BoundaryEntity boundary = (BoundaryEntity) target;
                BoundaryAdapter boundaryAdapter = (BoundaryAdapter) extra;
                Intrinsics.checkNotNullParameter(boundary, "$boundary");
                Intrinsics.checkNotNullParameter(boundaryAdapter, "this$0");
                // Case 6 stores the selection before the callback runs, so the callback sees the
                // new id; notifyDataSetChanged then rebinds every row so both the old and the new
                // selection redraw.
                String selectedId = boundary.serverId;
                boundaryAdapter.setSelectedBoundaryId(selectedId);
                boundaryAdapter.getOnBoundarySelected().invoke(selectedId);
                boundaryAdapter.notifyDataSetChanged();
                break;
            default:
                // Default branch: like case 5, but it uses the launch listener and the model needs
                // no further cast.
                SetupTabLandFieldsModel fieldModel = (SetupTabLandFieldsModel) target;
                FieldItemViewHolder fieldItemHolder = (FieldItemViewHolder) extra;
                Intrinsics.checkNotNullParameter(fieldModel, "$model");
                Intrinsics.checkNotNullParameter(fieldItemHolder, "this$0");
                Bundle bundle2 = new Bundle();
                bundle2.putString("fieldId", fieldModel.getFieldId());
                fieldItemHolder.fieldLaunchListener.onSelected(bundle2);
        }
    }
}
