/*
 * LiveData observer that hands each emitted value, unchanged, to a Kotlin callback. The kind set
 * at construction picks one of twelve switch branches, and every branch calls the callback exactly
 * once.
 */
package app.viewmodel.mapping;

import androidx.lifecycle.Observer;

import app.orgselection.OrganizationSelectionFragment;
import devices.EquipmentDevicesFragment;
import app.clientsandfarms.ClientsAndFarmsFragment;
import farmdetails.FarmDetailsFragment;
import app.fielddetails2.FieldDetailsFragment2;
import app.archive.ui.FertilizerDetailFragment;
import app.archive.ui.FertilizerListFragment;
import setup.lornetro.LorneTroDetailFragment2;
import setup.lornetro.LorneTroProductsFragment;
import app.map.overlay3.SubfieldDetailsFragment;

public final class TaskResultObserver implements Observer {
    /**
     * 0 to 10 select their own branches; any other int, negative or larger, runs the default.
     */
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;

    /**
     * The callback is stored as given and called on every onChanged; it must accept whatever type
     * the observed LiveData emits.
     */
    public TaskResultObserver(int i, kotlin.jvm.functions.Function1 function1) {
        this.kind = i;
        this.callback = function1;
    }

    /**
     * Kinds 0 and 1 call the callback directly. Kind 2 first reads
     * OrganizationSelectionFragment.DEFAULT_TAB and kind 3 reads
     * EquipmentDevicesFragment.DEFAULT_FLAGS; kinds 4 to 10 and the default each read one
     * fragment's DEFAULT_STATE. What the callback returns is dropped, and the observer keeps no
     * state between emissions, so repeated values are each forwarded.
     */
    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        kotlin.jvm.functions.Function1 function1 = this.callback;
        switch (i) {
            case 0:
                function1.invoke(obj);
                return;
            case 1:
                function1.invoke(obj);
                return;
            case 2:
                int i2 = OrganizationSelectionFragment.DEFAULT_TAB;
                function1.invoke(obj);
                return;
            case 3:
                int i3 = EquipmentDevicesFragment.DEFAULT_FLAGS;
                function1.invoke(obj);
                return;
            case 4:
                int i4 = ClientsAndFarmsFragment.DEFAULT_STATE;
                function1.invoke(obj);
                return;
            case 5:
                int i5 = FarmDetailsFragment.DEFAULT_STATE;
                function1.invoke(obj);
                return;
            case 6:
                int i6 = FieldDetailsFragment2.DEFAULT_STATE;
                function1.invoke(obj);
                return;
            case 7:
                int i7 = FertilizerDetailFragment.DEFAULT_STATE;
                function1.invoke(obj);
                return;
            case 8:
                int i8 = FertilizerListFragment.DEFAULT_STATE;
                function1.invoke(obj);
                return;
            case 9:
                int i9 = LorneTroDetailFragment2.DEFAULT_STATE;
                function1.invoke(obj);
                return;
            case 10:
                int i10 = LorneTroProductsFragment.DEFAULT_STATE;
                function1.invoke(obj);
                return;
            default:
                int i11 = SubfieldDetailsFragment.DEFAULT_STATE;
                function1.invoke(obj);
                return;
        }
    }
}
