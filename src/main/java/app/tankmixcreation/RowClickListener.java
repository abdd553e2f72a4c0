/*
 * Click listener that gathers many row and button actions and lets kind pick one. The actions
 * include forwarding a clicked item to a listener, opening map directions, composing an alert
 * email, toggling or selecting rows, adding a blank work note and clearing archived boundary
 * filters. Each instance holds a target and an argument whose types depend on kind, and onClick
 * casts both. Kinds 0 to 9 each have a case, and any other kind runs the work-list toggle. Objects
 * of the wrong types for a kind throw ClassCastException when clicked.
 */
package app.tankmixcreation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatec.api.axiom.generated.v3.FieldOperationWorkNote;
import com.wellatec.api.axiom.generated.v3.Point;
import com.wellatec.myoperations.R;
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject;
import com.wellatec.myoperations.inline_creation.tank_mix.bundle.LorneTroCreationSolutionRateBundle;
import com.wellatec.myoperations.map.field_details.FieldDetailsFragment;
import com.wellatec.myoperations.map.machine_details.MachineDetailsFragment;
import com.wellatec.myoperations.map.machine_details.alerts.MachineAlertItemViewHolder;

import com.wellatec.myoperations.utility.MapsIntentHelper;
import app.map.UnitLabels;
import app.model.BreadcrumbEntity;
import app.model.GroupedNotificationsEntity;
import app.ui.dispatch.EmailComposer;
import app.workhistory.DateHeaderViewHolder;
import app.workhistory.WorkHistoryItem;
import app.layers.filter.CheckedCallback;
import app.layers.filter.ItemActionListener;
import app.layers.filter.ItemViewHolder;
import app.layers.filter.LayerItemAdapter;
import app.category.LayerItem;
import operationdetails2.OperationDetailsViewModel;
import operationdetails2.WorkDetailsFragment;
import obnerio.ObneRioAdapter;
import app.plan.ZalmeLorHolder;
import app.fielddetails.boundaries.FieldDetailsBoundariesTabFragment;
import app.fielddetails.boundaries.FieldDetailsBoundariesTabViewModel;
import app.dispatch2.RecyclerViewExtensionsKt;
import setup_tab.products.chemical.ChemicalsListAdapter;
import setup_tab.products.chemical.ChemicalViewHolder;
import setup_tab.products.chemical.ChemicalUiModel;
import worklist2.WorkViewHolder;
import app.workitems.DocListItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import kotlin.Unit;

public final class RowClickListener implements View.OnClickListener {
    // Selects which of the bundled click actions onClick() performs.
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Stores the first parameter as target and the second as argument; onClick reads them back as
     * obj2 and obj respectively.
     */
    public RowClickListener(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                app.dispatch4.ItemActionListener chemicalClickListener = (app.dispatch4.ItemActionListener) obj2;
                LorneTroCreationSolutionRateBundle lorneTroCreationSolutionRateBundle = (LorneTroCreationSolutionRateBundle) obj;
                // A null listener or item throws NullPointerException before the item is
                // forwarded.
                Intrinsics.checkNotNullParameter(chemicalClickListener, "$chemicalClickListener");
                Intrinsics.checkNotNullParameter(lorneTroCreationSolutionRateBundle, "$item");
                chemicalClickListener.onItemClick(lorneTroCreationSolutionRateBundle);
                return;
            case 1:
                // A null point does nothing. Otherwise directions open to its latitude and
                // longitude using the fragment's context, and requireContext throws if the
                // fragment is not attached.
                if (obj != null) MapsIntentHelper.openDirections(((FieldDetailsFragment) obj2).requireContext(), ((Point) obj).getLat(), ((Point) obj).getLon());
                return;
            case 2:
                // A null breadcrumb and a breadcrumb without a point are both ignored.
                if (obj != null && ((BreadcrumbEntity) obj).point != null) MapsIntentHelper.openDirections(((MachineDetailsFragment) obj2).requireContext(), ((BreadcrumbEntity) obj).point.getLat(), ((BreadcrumbEntity) obj).point.getLon());
                return;
            case 3:
                MachineAlertItemViewHolder machineAlertItemViewHolder = (MachineAlertItemViewHolder) obj2;
                GroupedNotificationsEntity groupedNotificationsEntity = (GroupedNotificationsEntity) obj;
                Intrinsics.checkNotNullParameter(machineAlertItemViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(groupedNotificationsEntity, "$notification");
                // Builds a plain-text chooser like the machine notification action, with the
                // grouped notification's title as subject and its text as body.
                EmailComposer emailComposer = new EmailComposer(machineAlertItemViewHolder.itemView.getContext());
                emailComposer.setSubject(groupedNotificationsEntity.title);
                emailComposer.intent.setType("text/plain");
                emailComposer.setText(groupedNotificationsEntity.getText());
                emailComposer.setChooserTitle(R.string.machine_alert_title);
                emailComposer.startChooser();
                return;
            case 4:
                DateHeaderViewHolder dateHeaderViewHolder = (DateHeaderViewHolder) obj2;
                WorkHistoryItem workHistoryItem = (WorkHistoryItem) obj;
                int i3 = DateHeaderViewHolder.DEFAULT_POS;
                Intrinsics.checkNotNullParameter(dateHeaderViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(workHistoryItem, "$data");
                // The cast requires the item to be a DayHeader; any other WorkHistoryItem throws
                // ClassCastException before the click is passed on.
                WorkHistoryItem.DayHeader dayHeader = (WorkHistoryItem.DayHeader) workHistoryItem;
                // Re-issues the click on the row view, so whatever click listener the row view has
                // handles it.
                dateHeaderViewHolder.itemView.performClick();
                return;
            case 5:
                ItemViewHolder itemViewHolder = (ItemViewHolder) obj2;
                CheckedCallback checkedCallback = (CheckedCallback) obj;
                int i4 = ItemViewHolder.DEFAULT_VIEW_TYPE;
                // NO_POSITION means the holder is no longer bound to an adapter item, so the click
                // is dropped rather than indexing the list with -1.
                int position = itemViewHolder.getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Looks the item up through the binding adapter, which must be a LayerItemAdapter,
                // and notifies its action listener only when one is set.
                LayerItemAdapter layerItemAdapter = (LayerItemAdapter) itemViewHolder.getBindingAdapter();
                LayerItem layerItem = (LayerItem) layerItemAdapter.items.get(position);
                ItemActionListener itemActionListener2 = layerItemAdapter.actionListener;
                if (itemActionListener2 != null) {
                    itemActionListener2.onItemClick(layerItem);
                    return;
                }
                return;
            case 6:
                WorkDetailsFragment workDetailsFragment = (WorkDetailsFragment) obj2;
                ObneRioAdapter obneRioAdapter = (ObneRioAdapter) obj;
                int i5 = WorkDetailsFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(workDetailsFragment, "this$0");
                Intrinsics.checkNotNullParameter(obneRioAdapter, "$notesAdapter");
                // Nothing happens when checkConnection returns false for the notes adapter.
                if (workDetailsFragment.checkConnection(obneRioAdapter)) {
                    OperationDetailsViewModel operationDetailsViewModel = workDetailsFragment.viewModel;
                    if (operationDetailsViewModel != null) {
                        // Appends a note with empty text and an empty id to the pending list, then
                        // posts that same list object to the live data; postValue may be called
                        // from any thread.
                        FieldOperationWorkNote note = new FieldOperationWorkNote();
                        note.setNote("");
                        note.setId("");
                        operationDetailsViewModel.getPendingObneRio().add(note);
                        ArrayList notes = operationDetailsViewModel.getPendingObneRio();
                        ((androidx.lifecycle.MutableLiveData) operationDetailsViewModel.getObneRioLiveData()).postValue(notes);
                        Unit unit = Unit.INSTANCE;
                        return;
                    } else {
                        // A null viewModel raises an uninitialized-property exception naming
                        // viewModel.
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                }
                return;
            case 7:
                ZalmeLorHolder zalmeLorHolder = (ZalmeLorHolder) obj2;
                ZalmeLorListObject zalmeLorListObject = (ZalmeLorListObject) obj;
                int i6 = ZalmeLorHolder.DEFAULT_OFFSET;
                Intrinsics.checkNotNullParameter(zalmeLorHolder, "this$0");
                Intrinsics.checkNotNullParameter(zalmeLorListObject, "$listObject");
                // With no network connection the offline alert is shown and the selection listener
                // is not called.
                if (!zalmeLorHolder.getHasNetworkConnection().invoke().booleanValue()) {
                    zalmeLorHolder.getShowOfflineAlert().invoke();
                    return;
                } else {
                    // The list object is passed to the plan item listener unchanged.
                    zalmeLorHolder.getPlanItemListener().onZalmeLorSelected(zalmeLorListObject);
                    return;
                }
            case 8:
                FieldDetailsBoundariesTabFragment fieldDetailsBoundariesTabFragment = (FieldDetailsBoundariesTabFragment) obj2;
                RecyclerView recyclerView = (RecyclerView) obj;
                int i7 = FieldDetailsBoundariesTabFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fieldDetailsBoundariesTabFragment, "this$0");
                FieldDetailsBoundariesTabViewModel fieldDetailsBoundariesTabViewModel = fieldDetailsBoundariesTabFragment.viewModel;
                if (fieldDetailsBoundariesTabViewModel != null) {
                    // Clearing the archived filter for the boundary tab runs as a coroutine on the
                    // view model's default dispatcher. launch returns at once, so the scroll to
                    // top below does not wait for the clear to finish.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(fieldDetailsBoundariesTabViewModel), fieldDetailsBoundariesTabViewModel.getDispatcherProvider().defaultDispatcher(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> fieldDetailsBoundariesTabViewModel.getFilterRepository().clearAppliedFilters("setupTabLandFieldDetailsBoundary", "archived", continuation));
                    // checkNotNullExpressionValue throws if the recycler view passed as the
                    // argument is null.
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                    // The scroll runs in the fragment's lifecycle scope, so it is bound to the
                    // fragment rather than to the view model.
                    RecyclerViewExtensionsKt.scrollToTop(recyclerView, androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fieldDetailsBoundariesTabFragment));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            case 9:
                ChemicalsListAdapter chemicalsListAdapter = (ChemicalsListAdapter) obj2;
                ChemicalViewHolder chemicalViewHolder = (ChemicalViewHolder) obj;
                Intrinsics.checkNotNullParameter(chemicalsListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(chemicalViewHolder, "$holder");
                // The item at the holder's absolute position must be a ChemicalUiModel, or the
                // cast throws ClassCastException. After that check the click is re-issued on the
                // row view.
                Object item = chemicalsListAdapter.getCurrentList().get(chemicalViewHolder.getAbsoluteAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(item, "getItem(holder.absoluteAdapterPosition)");
                ChemicalUiModel chemicalUiModel = (ChemicalUiModel) item;
                chemicalViewHolder.itemView.performClick();
                return;
            default:
                WorkViewHolder workListController = (WorkViewHolder) obj2;
                DocListItem docListItem = (DocListItem) obj;
                Intrinsics.checkNotNullParameter(workListController, "this$0");
                // The expanded flag is read after expand or collapse, so the listener receives the
                // row's state after the toggle together with the field operation id.
                if (workListController.expanded) {
                    workListController.collapse();
                } else {
                    workListController.expand();
                }
                // The argument must be a TempManualDocWorkItem; any other DocListItem type throws
                // ClassCastException.
                String id = ((DocListItem.TempManualDocWorkItem) docListItem).getFieldOperation().getId();
                boolean z2 = workListController.expanded;
                workListController.listener.onItemSelected(id, z2);
                return;
        }
    }
}
