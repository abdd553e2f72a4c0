/*
 * Routes a checked-state change to one of six behaviours chosen by kind, casting owner and payload
 * per branch. Kind 0 adds or removes a work type in the fragment view model's work-type filter
 * flow. Kinds 1 to 3 pass a filter item's filter string and the new state to a view holder's
 * selection callback. Kind 4 selects or deselects a generic list filter and, on check inside a
 * create-work flow, logs an analytics event. Every other kind switches one notification category's
 * severity setting, and no branch reads the button argument.
 */
package fieldworklist;

import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import app.creatework.CreateWorkFragment;
import app.handlers.AnalyticsHelper;
import app.ui.listeners.NotificationSeverityUpdater;
import app.ui.listeners.NotificationSettingsViewHolder;
import app.ui.listeners.SeverityViewHolder;
import app.filtering.products.ProductViewHolder;
import app.filter.crop.CropItemViewHolder;
import app.filter2.FilterItem;
import app.filter5.GenericListFilter;
import fieldfilter.FieldItemViewHolder;
import machine.status.WorkType;
import com.wellatec.myoperations.generic_list.GenericListFragment;
import com.wellatec.myoperations.generic_list.GenericListFragment2;
import com.wellatec.myoperations.generic_list.filter.Filter;
import com.wellatec.myoperations.utility.NotificationCategory;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Shares the owner, payload and kind layout of ClickDispatcher, and its constructor also takes
 * owner, payload, then kind.
 */
public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    public final Object owner;
    public final int kind;
    public final Object payload;

    public CheckedChangeDispatcher(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;

    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Stays null unless kind 4 finds a parent fragment implementing FlowInitiator.
        GenericListFragment2.FlowInitiator parentListFragment = null;
        int kind = this.kind;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                FieldWorkListFragment fieldWorkListFragment = (FieldWorkListFragment) owner;
                WorkType workType = (WorkType) payload;
                int defaultIndex = FieldWorkListFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fieldWorkListFragment, "this$0");
                Intrinsics.checkNotNullParameter(workType, "$type");
                // ViewModelProvider scoped to the fragment returns the instance already stored for
                // it, creating one only on first request.
                FieldWorkListViewModel viewModel = new androidx.lifecycle.ViewModelProvider(fieldWorkListFragment).get(FieldWorkListViewModel.class); // the fragment's own (private) view model
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                MutableStateFlow selectedWorkTypes = viewModel.getWorkTypeFilter(); // the checked work types
                if (isChecked) {
                    // SetsKt.plus builds a new set, so the flow gets a new value; adding a type
                    // already present gives an equal set, which a StateFlow does not emit again.
                    selectedWorkTypes.setValue(SetsKt.plus((Set) selectedWorkTypes.getValue(), workType));
                } else {
                    // Removing a type that is absent likewise leaves an equal set and no emission.
                    selectedWorkTypes.setValue(SetsKt.minus((Set) selectedWorkTypes.getValue(), workType));
                }
                return;
            }
            case 1: {
                CropItemViewHolder cropItemViewHolder = (CropItemViewHolder) owner;
                FilterItem filterItem = (FilterItem) payload;
                Intrinsics.checkNotNullParameter(cropItemViewHolder, "this$0");
                // The filter string serves as the item id, and the state is boxed because the
                // callback is a two-argument Kotlin function.
                String id = filterItem.getFilterString();
                Boolean checked = isChecked;
                cropItemViewHolder.getItemSelectionListener().invoke(id, checked);
                return;
            }
            case 2: {
                FieldItemViewHolder fieldItemViewHolder = (FieldItemViewHolder) owner;
                FilterItem filterItem = (FilterItem) payload;
                Intrinsics.checkNotNullParameter(fieldItemViewHolder, "this$0");
                // Same forwarding as the crop branch, for field filter items.
                String id = filterItem.getFilterString();
                Boolean checked = isChecked;
                fieldItemViewHolder.getItemSelectionListener().invoke(id, checked);
                return;
            }
            case 3: {
                ProductViewHolder productViewHolder = (ProductViewHolder) owner;
                FilterItem filterItem = (FilterItem) payload;
                Intrinsics.checkNotNullParameter(productViewHolder, "this$0");
                // Same forwarding again, for product filter items.
                String id = filterItem.getFilterString();
                Boolean checked = isChecked;
                productViewHolder.getItemSelectionListener().invoke(id, checked);
                return;
            }
            case 4: {
                GenericListFragment genericListFragment = (GenericListFragment) owner;
                Filter filter = (Filter) payload;
                int defaultIndex = GenericListFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(genericListFragment, "this$0");
                Intrinsics.checkNotNullParameter(filter, "$filter");
                // Analytics is only logged on check, never on uncheck.
                if (isChecked) {
                    Fragment parentFragment = genericListFragment.getParentFragment();
                    if (parentFragment instanceof GenericListFragment2.FlowInitiator) {
                        parentListFragment = (GenericListFragment2.FlowInitiator) parentFragment;
                    }
                    // The event fires only when the parent is a FlowInitiator whose initiating
                    // fragment is a CreateWorkFragment; no parent or any other initiator skips
                    // logging.
                    if (parentListFragment != null ? parentListFragment.getFlowInitiatingFragment() instanceof CreateWorkFragment : false) {
                        Bundle bundle = new Bundle();
                        // String.valueOf turns a null result into the text "null", so LIST_TYPE is
                        // never a null string.
                        bundle.putString("LIST_TYPE", String.valueOf(genericListFragment.getViewModel().createFilterModel())); // the list's TabType
                        bundle.putString("FILTER_SELECTED", filter.getFilterString());
                        // With no analytics helper the event is dropped but the filter is still
                        // selected below.
                        AnalyticsHelper firebaseAnalytics = genericListFragment.getFirebaseAnalytics();
                        if (firebaseAnalytics != null) {
                            firebaseAnalytics.logEvent(bundle, "add_operation_product_list_filtered");
                        }
                    }
                    // A null selectedFilter drops the change silently; the same holds in the
                    // uncheck path.
                    GenericListFilter listFilter = genericListFragment.getViewModel().selectedFilter;
                    if (listFilter != null) {
                        listFilter.selectFilter(filter);
                    }
                } else {
                    GenericListFilter listFilter = genericListFragment.getViewModel().selectedFilter;
                    if (listFilter != null) {
                        listFilter.deselectFilter(filter);
                    }
                }
                return;
            }
            default: {
                // Reached for every kind other than 0 to 4.
                SeverityViewHolder severityViewHolder = (SeverityViewHolder) owner;
                NotificationCategory notificationCategory = (NotificationCategory) payload;
                Intrinsics.checkNotNullParameter(severityViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(notificationCategory, "$notificationType");
                NotificationSeverityUpdater updater = severityViewHolder.getUpdateListener();
                if (updater != null) {
                    // The severity passed is always the fixed string "NONE" with the new checked
                    // state; nothing happens when the view holder has no update listener.
                    updater.setSeverityEnabled(notificationCategory, "NONE", isChecked);
                }
                return;
            }
        }
    }
}
