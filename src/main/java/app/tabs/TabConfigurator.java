/*
 * One class that serves two roles, depending on what the two Object fields hold. In apply, first
 * is a TriFunction and second is a Function, and the result is their composition. In
 * onConfigureTab, first is a SetupTabAdapter and second is a SetupTabLandFragment. The tab is
 * titled and tagged from the adapter's tab type at that position, and then the fragment's
 * viewPager is checked.
 */
package app.tabs;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import kotlin.jvm.internal.Intrinsics;

import java.util.function.Function;

import org.apache.commons.lang3.function.TriFunction;

// Serves both as a tab configuration strategy and as a composed TriFunction.
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy, TriFunction {
    public final Object first;
    public final Object second;

    public TabConfigurator(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply(Object t, Object u, Object v) {
        // With first mapping (t, u, v) to x and second mapping x to y, this returns y. Fields
        // holding the tab roles fail here with ClassCastException.
        return ((TriFunction) this.first).andThen((Function) this.second).apply(t, u, v);
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        SetupTabAdapter adapter = (SetupTabAdapter) this.first;
        SetupTabLandFragment reportStructure = (SetupTabLandFragment) this.second;
        Intrinsics.checkNotNullParameter(adapter, "$adapter");
        Intrinsics.checkNotNullParameter(reportStructure, "this$0");
        // The position indexes tabTypes directly, so a position beyond its size throws
        // IndexOutOfBoundsException.
        final int stringId = adapter.tabTypes.get(position).getStringResourceId();
        final String tabTitle = adapter.getContext().getString(stringId);
        Intrinsics.checkNotNullExpressionValue(tabTitle, "context.getString(tabTyp…sition].stringResourceId)");
        tab.setText(tabTitle);
        // The tag holds the tab type's name() string.
        tab.setTag(adapter.tabTypes.get(position).name());
        ViewPager2 viewPager2 = reportStructure.viewPager;
        // An unset viewPager throws UninitializedPropertyAccessException only after the tab has
        // already been titled and tagged.
        if (viewPager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
            throw null;
        }
    }
}
