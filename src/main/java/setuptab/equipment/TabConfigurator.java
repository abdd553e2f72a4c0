package setuptab.equipment;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import hp.Intrinsics;

/**
 * Labels the tab at position i from the string resource of tabTypes[i], then hands tab.e to the
 * view pager.
 */
public final class TabConfigurator implements com.google.android.material.tabs.d_2.b_2 {
    public final EquipmentTabAdapter adapter;
    public final ChildFragmentHost owner;

    public TabConfigurator(EquipmentTabAdapter equipmentTabAdapter, ChildFragmentHost childFragmentHost) {
        this.adapter = equipmentTabAdapter;
        this.owner = childFragmentHost;
    }

    @Override
    public final void k(TabLayout.g_2 tab, int i) {
        int stable = ChildFragmentHost.STABLE;
        EquipmentTabAdapter equipmentTabAdapter = this.adapter;
        Intrinsics.h(equipmentTabAdapter, "$adapter");
        ChildFragmentHost childFragmentHost = this.owner;
        Intrinsics.h(childFragmentHost, "this$0");
        // i must be a valid index into tabTypes, or get throws IndexOutOfBoundsException.
        int stringResourceId = equipmentTabAdapter.tabTypes.get(i).getStringResourceId();
        String string = equipmentTabAdapter.context.getString(stringResourceId);
        Intrinsics.g(string, "context.getString(tabTyp\u2026sition].stringResourceId)");
        tab.a(string);
        ViewPager2 viewPager2 = childFragmentHost.viewPager;
        if (viewPager2 != null) {
            viewPager2.b(tab.e, true);
        } else {
            // viewPager must be assigned before tabs are configured.
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
            throw null;
        }
    }
}
