/*
 * Implements three callback interfaces in one class, and each method reads the two captured values
 * as different types. The three uses are a composed IO function, a predicate test, and a pager
 * tab-title setup.
 */
package setuptab.equipment.details;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.function.Function;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableBooleanSupplier;
import org.apache.commons.lang3.function.FailablePredicate;

// Shared implementation of several lambdas; what the two captured values are depends on the method called.
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy, IOFunction, FailableBooleanSupplier {
   public final Object invoke;
   public final Object argument;

   public TabConfigurator(Object invoke, Object argument) {
      super();
      this.invoke = invoke;
      this.argument = argument;
   }

   @Override
   public final Object apply(Object value) throws java.io.IOException {
      // Applies invoke first and passes its result to argument; an IOException from invoke
      // propagates unchanged.
      return ((Function) argument).apply(((IOFunction) invoke).apply(value));
   }

   @Override
   public final boolean getAsBoolean() {
      // Failable.test runs the predicate on argument and rethrows any checked exception as an
      // unchecked one.
      return Failable.test((FailablePredicate) invoke, argument);
   }

   @Override
   public final void onConfigureTab(TabLayout.Tab tab, int position) {
      DetailsPagerAdapter adapter = (DetailsPagerAdapter) this.invoke;
      EquipmentDetailsDialogFragment fragment = (EquipmentDetailsDialogFragment) this.argument;
      // The position indexes the adapter's item list directly, so position 2 takes the third
      // item's string resource as the tab text.
      int stringResourceId = adapter.getItems().get(position).getStringResourceId();
      String string = adapter.getContext().getString(stringResourceId);
      tab.setText(string);
   }
}
