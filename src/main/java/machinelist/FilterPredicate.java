/*
 * A single Predicate class holding two filters, chosen by kind. Kind 0 drops machine rows whose
 * apex category is "implement" and keeps every other list item. Any other kind keeps values at or
 * above a fixed Comparable bound.
 */
package machinelist;

import app.dispatch4.ListItem;
import app.dispatch4.ValueBox;

import app.model.MachineEntity;

import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb;

import java.util.function.Predicate;

import org.apache.commons.lang3.compare.ComparableUtils;

import kotlin.text.StringsKt;

public final class FilterPredicate implements Predicate<Object> {
    public final int kind;
    /**
     * For kind 0 this is the MachineListFragment; for other kinds it is the Comparable lower
     * bound.
     */
    public final Object value;


    public FilterPredicate(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                MachineListFragment machineListFragment = (MachineListFragment) this.value;
                ListItem listItem = (ListItem) obj;
                // Dereferences the fragment's view model, so the test throws if the fragment has
                // none.
                machineListFragment.viewModel.getClass();
                // Items that are not a ValueBox, or boxes that do not hold a MachineListItem,
                // leave category null.
                ValueBox valueBox = listItem instanceof ValueBox ? (ValueBox) listItem : null;
                Object boxedValue = valueBox != null ? valueBox.value : null;
                MachineListItem machineListItem = boxedValue instanceof MachineListItem ? (MachineListItem) boxedValue : null;
                // A null category never equals "implement", so header rows and machines with no
                // category pass the filter.
                String category = null;
                if (machineListItem != null) {
                    MachineWithBreadcrumb machine = machineListItem.getMachine();
                    if (machine != null) {
                        MachineEntity machineEntity = machine.getMachine();
                        if (machineEntity != null) {
                            category = machineEntity.getApexCategory();
                        }
                    }
                }
                // Implements are filtered out of the list
                return !StringsKt.equals("implement", category, true);
            default:
                // With a bound of 5, a value of 7 or 5 passes and a value of 3 is rejected; a null
                // or non-Comparable argument throws.
                return ComparableUtils.ge((Comparable) this.value).test((Comparable) obj); // the obfuscated c(b, a): taken as ge's lambda, a >= b
        }
    }
}
