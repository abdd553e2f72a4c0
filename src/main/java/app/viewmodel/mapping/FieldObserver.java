/*
 * LiveData observer that passes each emitted value unchanged to a Kotlin callback. An int kind
 * fixed at construction selects one of eight switch branches, and each of them calls the callback
 * once with that value.
 */
package app.viewmodel.mapping;

import androidx.lifecycle.Observer;

import app.lifecycle.observer.ProductRateFragment;
import app.lifecycle.observer.ProductSelectionFragment;
import devices.EquipmentDevicesFragment;
import app.equipment.implement.ImplementsListFragment;
import app.chemicals.ChemicalDetailFragment;

public final class FieldObserver implements Observer {
    /**
     * 0 to 6 name their own branch; any other value, negative ones included, runs the default
     * branch.
     */
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;

    public FieldObserver(int i, kotlin.jvm.functions.Function1 function1) {
        this.kind = i;
        this.callback = function1;
    }

    /**
     * Kinds 0, 1 and 4 call the callback directly; kind 5 first reads
     * EquipmentDevicesFragment.DEFAULT_FLAGS, while 2, 3, 6 and the default each read a fragment's
     * DEFAULT_STATE. Nothing the callback returns is used, and no state changes between calls, so
     * one instance can observe repeated emissions.
     */
    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        kotlin.jvm.functions.Function1 function1 = this.callback;
        switch (i) {
            case 0:
                kotlin.jvm.functions.Function1 function12 = function1;
                function12.invoke(obj);
                return;
            case 1:
                kotlin.jvm.functions.Function1 function13 = function1;
                function13.invoke(obj);
                return;
            case 2:
                kotlin.jvm.functions.Function1 function14 = function1;
                int i2 = ProductRateFragment.DEFAULT_STATE;
                function14.invoke(obj);
                return;
            case 3:
                kotlin.jvm.functions.Function1 function15 = function1;
                int i3 = ProductSelectionFragment.DEFAULT_STATE;
                function15.invoke(obj);
                return;
            case 4:
                kotlin.jvm.functions.Function1 function16 = function1;
                function16.invoke(obj);
                return;
            case 5:
                kotlin.jvm.functions.Function1 function17 = function1;
                int i5 = EquipmentDevicesFragment.DEFAULT_FLAGS;
                function17.invoke(obj);
                return;
            case 6:
                kotlin.jvm.functions.Function1 function18 = function1;
                int i6 = ImplementsListFragment.DEFAULT_STATE;
                function18.invoke(obj);
                return;
            default:
                kotlin.jvm.functions.Function1 function19 = function1;
                int i7 = ChemicalDetailFragment.DEFAULT_STATE;
                function19.invoke(obj);
                return;
        }
    }
}
