/*
 * LiveData observer that forwards each new value unchanged to a Kotlin callback. The kind chosen
 * at construction selects a switch branch, and every branch ends by invoking the callback with the
 * same value and returning.
 */
package app.viewmodel.mapping;

import androidx.lifecycle.Observer;

import setup.equipment.MachinesFragment;
import app.archive.ui.FertilizerDetailFragment;
import setup.lornetro.LorneTroDetailFragment2;
import app.setup.variety2.VarietyListFragment;
import worklist.WorkListFragment;

public final class ConfigObserver implements Observer {
    /**
     * Values 0 to 4 pick their own branch; any other value takes the default one.
     */
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;

    public ConfigObserver(int i, kotlin.jvm.functions.Function1 function1) {
        this.kind = i;
        this.callback = function1;
    }

    /**
     * Kinds 1 to 4 and the default each read one fragment's DEFAULT_STATE constant before the
     * call, while kind 0 reads nothing. The callback's return value is dropped, and the observer
     * holds no other state, so repeated emissions are each forwarded.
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
                int i1 = MachinesFragment.DEFAULT_STATE;
                function13.invoke(obj);
                return;
            case 2:
                kotlin.jvm.functions.Function1 function14 = function1;
                int i2 = FertilizerDetailFragment.DEFAULT_STATE;
                function14.invoke(obj);
                return;
            case 3:
                kotlin.jvm.functions.Function1 function15 = function1;
                int i3 = LorneTroDetailFragment2.DEFAULT_STATE;
                function15.invoke(obj);
                return;
            case 4:
                kotlin.jvm.functions.Function1 function16 = function1;
                int i4 = VarietyListFragment.DEFAULT_STATE;
                function16.invoke(obj);
                return;
            default:
                kotlin.jvm.functions.Function1 function17 = function1;
                int i5 = WorkListFragment.DEFAULT_STATE;
                function17.invoke(obj);
                return;
        }
    }
}
