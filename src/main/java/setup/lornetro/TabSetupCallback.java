/*
 * Sets up each tab of a detail pager when TabLayoutMediator asks for it. The tab gets the tab
 * type's enum name as its tag and its localized title as its text, both looked up by the tab
 * position in the adapter's tab list. It then checks that the fragment's pager has been assigned.
 */
package setup.lornetro;

import androidx.viewpager2.widget.ViewPager2;

import app.setup.lornetro.SetupTabPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Names each tab of the tank mix detail pager; adapter and target are the pager adapter and the
 * fragment.
 */
public final class TabSetupCallback implements TabLayoutMediator.TabConfigurationStrategy {
    public final Object adapter;
    public final Object target;

    public TabSetupCallback(Object object, Object object2) {
        this.adapter = object;
        this.target = object2;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab g2, int n) {
        SetupTabPagerAdapter setupTabPagerAdapter = (SetupTabPagerAdapter)this.adapter;
        LorneTroDetailFragment lorneTroDetailFragment = (LorneTroDetailFragment)this.target;
        int n2 = LorneTroDetailFragment.NO_RESULT;
        Intrinsics.checkNotNullParameter((Object)setupTabPagerAdapter, (String)"$adapter");
        Intrinsics.checkNotNullParameter((Object)lorneTroDetailFragment, (String)"this$0");
        // The position must lie within the adapter's tabs list, or get throws
        // IndexOutOfBoundsException.
        g2.setTag(setupTabPagerAdapter.tabs.get(n).name());
        n = setupTabPagerAdapter.tabs.get((int)n).getStringResourceId();
        String string = setupTabPagerAdapter.context.getString(n);
        Intrinsics.checkNotNullExpressionValue((Object)string, (String)"context.getString(tabTyp\u2026sition].stringResourceId)");
        g2.setText(string);
        // The viewPager check comes after the tab is set up, so if the property was never
        // assigned, the tab already has its tag and text when the exception is thrown.
        ViewPager2 viewPager2 = lorneTroDetailFragment.viewPager;
        if (viewPager2 != null) {
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException((String)"viewPager");
        throw null;
    }
}
