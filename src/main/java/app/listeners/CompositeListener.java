/*
 * Serves as both a chip-group checked listener and a tab configuration strategy, and the two
 * untyped fields mean different things in each role. As a chip listener, first is a
 * ListChipAdapter and second a DataEditingSummaryActivity. A checked position in range copies that
 * chip's type onto the view model's selected product and publishes it again. As a tab strategy,
 * first is a ProductsPagerAdapter and second a ProductsDialogFragment: each tab takes its label
 * and tag from the adapter's tab list, then the pager follows it. Using an instance in the wrong
 * role fails at the first cast with a ClassCastException.
 */
package app.listeners;


import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.wellatec.myoperations.data.pojo.EvsaNia;
import com.wellatec.myoperations.data.pojo.DataEditingProduct;
import com.wellatec.myoperations.data_editing.DataEditingSummaryActivity;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;



import app.creatework.ListChipAdapter;


import app.permission.ProductsPagerAdapter;
import app.permission.ProductsDialogFragment;

import kotlin.jvm.internal.Intrinsics;


public final class CompositeListener
        implements ChipGroup.OnCheckedChangeListener,
        TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Kept as Object so one class can serve both roles; both fields are set once in the
     * constructor and then only read.
     */
    public final Object first;
    public final Object second;

    public CompositeListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void onCheckedChanged(ChipGroup selectedChip, int group) {
        ListChipAdapter chipAdapter = (ListChipAdapter) first;
        DataEditingSummaryActivity activity = (DataEditingSummaryActivity) second;
        Intrinsics.checkNotNullParameter(chipAdapter, "$chipAdapter");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(selectedChip, "<anonymous parameter 0>");

        // The second argument is used as an adapter position. Values below zero, such as the -1
        // ChipGroup reports when the selection is cleared, and values at or past getCount() leave
        // the product untouched. For example, with three chips, position 2 uses the third item.
        if (group >= 0 && group < chipAdapter.getCount()) {
            DataEditingSummaryViewModel viewModel = activity.viewModel;

            // An unset view model throws UninitializedPropertyAccessException rather than being
            // skipped; the throw null after it is never reached.
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dataEditingSummaryViewModel");
                throw null;
            }

            EvsaNia type = (EvsaNia) chipAdapter.getItem(group);
            Intrinsics.checkNotNullParameter(type, "type");

            // The current product is changed in place and the same object is set back, so the
            // LiveData notifies its observers of the new type. setSubmitting runs first, so
            // observers already find the flag true during that notification. If no product is
            // selected, nothing changes.
            MutableLiveData productLiveData = viewModel.getSelectedProduct();
            DataEditingProduct value = (DataEditingProduct) productLiveData.getValue();
            if (value != null) {
                value.setType(type.toString());
                viewModel.setSubmitting(true);
                productLiveData.setValue(value);
            }
        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        ProductsPagerAdapter adapter = (ProductsPagerAdapter) first;
        ProductsDialogFragment fragment = (ProductsDialogFragment) second;

        Intrinsics.checkNotNullParameter(adapter, "$adapter");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The same getTabs() entry supplies the localized label and the tag, which is the entry's
        // name(). requireContext throws IllegalStateException if the fragment is not attached.
        int stringResourceId = adapter.getTabs().get(position).getStringResourceId();
        String string = fragment.requireContext().getString(stringResourceId);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(tabTyp…sition].stringResourceId)");
        tab.setText(string);
        tab.setTag(adapter.getTabs().get(position).name());
        // Configuring an attached tab also moves the pager, with smooth scrolling. If the pager is not set
        // yet, this ends in an exception.
        ViewPager2 viewerPager = fragment.viewPager;
        if (viewerPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
            throw null;
        }
        // INVALID_POSITION (-1) is what a tab not yet added to a TabLayout reports, so the pager
        // moves only for attached tabs.
        if (tab.getPosition() != TabLayout.Tab.INVALID_POSITION) {
            viewerPager.setCurrentItem(tab.getPosition(), true);
        }
    }
}
