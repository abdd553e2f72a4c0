/*
 * Labels each tab from the pager adapter's setup tab list when TabLayoutMediator configures it. It
 * then moves the host's ViewPager2 to that tab's position with smooth scrolling.
 */
package setuptab.equipment;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import kotlin.jvm.internal.Intrinsics;

public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final SetupTabPagerAdapter adapter;
    public final ChildFragmentHost owner;

    public TabConfigurator(SetupTabPagerAdapter equipmentTabAdapter, ChildFragmentHost childFragmentHost) {
        this.adapter = equipmentTabAdapter;
        this.owner = childFragmentHost;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        int stable = ChildFragmentHost.DEFAULT_CODE;
        SetupTabPagerAdapter equipmentTabAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(equipmentTabAdapter, "$adapter");
        ChildFragmentHost childFragmentHost = this.owner;
        Intrinsics.checkNotNullParameter(childFragmentHost, "this$0");
        // Position i must be a valid index into getSetupTabs, or the list lookup throws. The tab's
        // string resource id is resolved through the adapter's context.
        int stringResourceId = equipmentTabAdapter.getSetupTabs().get(i).getStringResourceId();
        String string = equipmentTabAdapter.getContext().getString(stringResourceId);
        // Fails fast with a NullPointerException if getString returned null, before the text
        // reaches the tab.
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(tabTyp\u2026sition].stringResourceId)");
        tab.setText(string);
        ViewPager2 viewPager2 = childFragmentHost.viewPager;
        if (viewPager2 != null) {
            // Runs once for each tab the mediator configures, so setCurrentItem is called each
            // time. A missing viewPager throws UninitializedPropertyAccessException after the tab
            // text is already set.
            viewPager2.setCurrentItem(tab.getPosition(), true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
            throw null;
        }
    }
}
