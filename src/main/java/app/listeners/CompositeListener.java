package app.listeners;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.wellatec.myoperations.data.pojo.EvsaNia;
import com.wellatec.myoperations.data.pojo.DataEditingProduct;
import com.wellatec.myoperations.data_editing.DataEditingSummaryActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import datasource.DataSource;

import deferred.DeferredProvider;
import deferred.DeferredRegistry;

import app.ixlelia.ListChipAdapter;

import org.apache.commons.io.function.IOFunction;

import permission.PermissionTabAdapter;
import permission.PermissionTabFragment;

import kotlin.jvm.internal.Intrinsics;

import submit.SubmitCoordinator;

/**
 * A two-field holder that implements six callback interfaces. Each method casts first and second
 * to its own types. An instance is only usable through the interface it was built for, and calling
 * any other method throws ClassCastException.
 */
public final class CompositeListener
        implements ChipGroup.OnCheckedChangeListener,
        TabLayoutMediator.TabConfigurationStrategy,
        SubmitCoordinator.ItemSubmitter,
        DeferredRegistry.DeferredListener,
        OnCompleteListener,
        IOFunction {

    public final Object first;
    public final Object second;

    public CompositeListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Object apply(Object input) {
        return IOFunction.d((IOFunction) first, (IOFunction) second, input);
    }

    @Override
    public Object submitItems() {
        DataSource dataSource = (DataSource) first;
        Iterable items = (Iterable) second;
        // Always returns null once the items are saved.
        dataSource.store.saveAll(items);
        return null;
    }

    @Override
    public void relay(DeferredProvider deferredProvider) {
        DeferredRegistry.DeferredListener firstListener = (DeferredRegistry.DeferredListener) first;
        DeferredRegistry.DeferredListener secondListener = (DeferredRegistry.DeferredListener) second;
        // The first listener always gets the provider before the second. If the first throws, the
        // second is never called.
        firstListener.relay(deferredProvider);
        secondListener.relay(deferredProvider);
    }

    @Override
    public void onCheckedChanged(ChipGroup selectedChip, int group) {
        ListChipAdapter chipAdapter = (ListChipAdapter) first;
        DataEditingSummaryActivity activity = (DataEditingSummaryActivity) second;
        int id = DataEditingSummaryActivity.initialState;
        Intrinsics.h(chipAdapter, "$chipAdapter");
        Intrinsics.h(activity, "this$0");
        Intrinsics.h(selectedChip, "<anonymous parameter 0>");

        // group is used as an index into the adapter. With 3 types, only 0 to 2 pass; -1 or 3 is
        // ignored.
        if (group >= 0 && group < chipAdapter.getCount()) {
            DataEditingSummaryViewModel viewModel = activity.dataEditingSummaryViewModel;

            if (viewModel == null) {
                Intrinsics.o("dataEditingSummaryViewModel");
                throw null;
            }

            EvsaNia type = (EvsaNia) chipAdapter.getItem(group);
            Intrinsics.h(type, "type");

            MutableLiveData productLiveData = viewModel.selectedProduct;
            DataEditingProduct value = (DataEditingProduct) productLiveData.getValue();
            // The product is changed in place and then set again so observers are notified.
            // isSubmitting is set before setValue, so observers dispatched during that call
            // already see it.
            if (value != null) {
                value.setType(type.toString());
                viewModel.isSubmitting = true;
                productLiveData.setValue(value);
            }
        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        PermissionTabAdapter adapter = (PermissionTabAdapter) first;
        PermissionTabFragment fragment = (PermissionTabFragment) second;

        int resId = PermissionTabFragment.defaultPosition;
        Intrinsics.h(adapter, "$adapter");
        Intrinsics.h(fragment, "this$0");
        // position indexes tabTypes directly. A position past the end of the list throws.
        int stringResourceId = adapter.tabTypes.get(position).getStringResourceId();
        String string = adapter.context.getString(stringResourceId);
        Intrinsics.g(string, "context.getString(tabTyp…sition].stringResourceId)");
        tab.a(string);
        // Configuring a tab also moves the pager, with smooth scrolling. If the pager is not set
        // yet, this ends in an exception.
        ViewPager2 viewerPager = fragment.viewPager;
        if (viewerPager == null) {
            Intrinsics.o("viewPager");
            throw null;
        }
        viewerPager.setCurrentItem(tab.e, true);
    }

    @Override
    public void onComplete(Task task) {
        com.google.firebase.messaging.j_2.a((com.google.firebase.messaging.j_2) first, (Intent) second, task);
    }
}
