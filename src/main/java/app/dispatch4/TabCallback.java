/*
 * One callback type fills several roles, and what source and target mean depends on the method
 * called. get applies source, taken as an IOFunction, to the value that target supplies as an
 * IOSupplier, and any IOException from either one propagates. onConfigureTab instead requires
 * source to be a TabPagerAdapter.
 */
package app.dispatch4;

import java.io.IOException;

import com.wellatec.myoperations.map.map_layers_filter.view.RadioItemView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSupplier;

public final class TabCallback implements TabLayoutMediator.TabConfigurationStrategy, RadioItemView.RadioItemListener, IOSupplier {

	public final Object source;
	public final Object target;

	public TabCallback(Object source, Object target)
	{
		this.source = source;
		this.target = target;
	}

	@Override
	public final Object get() throws IOException
	{
		return ((IOFunction) source).apply(((IOSupplier) target).get());
	}

	@Override
	public final void onConfigureTab(final TabLayout.Tab tab, final int position) {
		// This needs source to be a TabPagerAdapter; the tab takes the label of its tab type.
		final TabPagerAdapter adapter = (TabPagerAdapter) source;
		// The position indexes getTabs() directly, so position 1 takes the second tab's label
		// string through the adapter's context.
		tab.setText(adapter.getContext().getString(adapter.getTabs().get(position).getTabLabel()));
	}
}
