/*
 * Implements four unrelated callbacks on one object, and the method the caller uses decides how
 * the two captured values are read. onConfigureTab titles each global-tags tab from the adapter's
 * string resource and adds the selected-field count to the first tab. get applies a captured
 * function to a value, and load reads a request key from a data source's store.
 */
package app.tabs2;

import app.globaltags.fields.GlobalTagsFieldsViewModel;

import datasource.DataSource;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import kotlin.jvm.internal.Intrinsics;

import java.util.function.Supplier;

import loading.LoadTask;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableFunction;
import org.apache.commons.lang3.function.FailableSupplier;

import request.RequestKey;

// Shared implementation of several small callbacks; kind and the captured values select the behaviour.
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy, LoadTask.Loader, IOSupplier, FailableSupplier {
	public final Object first;
	public final Object second;
	public final int kind;

	@Override
	public final void onConfigureTab(TabLayout.Tab tab, int position) {
		GlobalTagsPagerAdapter adapter = (GlobalTagsPagerAdapter) this.first;
		GlobalTagsDialogFragment fragment = (GlobalTagsDialogFragment) this.second;
		int initialTab = GlobalTagsDialogFragment.INITIAL_TAB;
		Intrinsics.checkNotNullParameter(adapter, "$adapter");
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		// The title comes from the tab at this position; a position outside the adapter's tabs
		// throws.
		int stringResourceId = adapter.getTabs().get(position).getStringResourceId();
		String title = adapter.getContext().getString(stringResourceId);
		Intrinsics.checkNotNullExpressionValue(title, "context.getString(tabTyp…sition].stringResourceId)");
		tab.setText(title);
		if (position == 0) {
			GlobalTagsFieldsViewModel fieldsListViewModel = fragment.fieldsListViewModel;
			if (fieldsListViewModel == null) {
				Intrinsics.throwUninitializedPropertyAccessException("fieldsListViewModel");
				throw null;
			}
			int selectedCount = fieldsListViewModel.selectedCount();
			// A count of 3 turns the first tab's title into "Title (3)"; a count of zero leaves it
			// plain.
			if (selectedCount > 0) {
				tab.setText(tab.getText() + " (" + selectedCount + ")");
			}
		}
		ViewPager2 viewPager = fragment.viewPager;
		// Throws if the fragment's pager is still unset when a tab is configured.
		if (viewPager == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewPager");
			throw null;
		}
	}

    @Override
    public final Object get() throws java.io.IOException {
        switch (this.kind) {
            // Kind 2 passes the supplier's value to the IOFunction, and any IOException propagates
            // to the caller.
            case 2: {
                return ((IOFunction) this.first).apply(((Supplier) this.second).get());
            }
        }
        // Any other kind applies the FailableFunction to the second value; Failable.apply rethrows
        // checked exceptions unchecked.
        return Failable.apply((FailableFunction) this.first, this.second);
    }

    @Override
    public final Object load() {
        // The first value must be a DataSource and the second a RequestKey.
        return ((DataSource) this.first).store.read((RequestKey) this.second);
    }

	public TabConfigurator(Object first, Object second, int kind)
	{
		this.kind = kind;
		this.first = first;
		this.second = second;
	}
}
