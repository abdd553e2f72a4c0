/*
 * Adapts a Kotlin one-argument function to a LiveData Observer by handing each changed value
 * straight to the function and dropping what it returns. The int stored at construction selects a
 * switch branch, but every branch makes the same call.
 */
package app.lifecycle.observer;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class ObserverAdapter implements Observer {
    public final int kind;
    /**
     * Must be non-null: onChanged invokes it without a check, so a null function throws
     * NullPointerException on the first delivered value.
     */
    public final Function1 function;

    public ObserverAdapter(int i, Function1 function1) {
        this.kind = i;
        this.function = function1;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Cases 0 to 9 and default all invoke the same function with the same value, so any int,
        // negative ones included, gives the same result.
        switch (this.kind) {
            case 0:
                Function1 function1 = this.function;
                function1.invoke(obj);
                return;
            case 1:
                Function1 function12 = this.function;
                function12.invoke(obj);
                return;
            case 2:
                Function1 function13 = this.function;
                function13.invoke(obj);
                return;
            case 3:
                Function1 function14 = this.function;
                function14.invoke(obj);
                return;
            case 4:
                Function1 function15 = this.function;
                function15.invoke(obj);
                return;
            case 5:
                Function1 function16 = this.function;
                function16.invoke(obj);
                return;
            case 6:
                Function1 function17 = this.function;
                function17.invoke(obj);
                return;
            case 7:
                Function1 function18 = this.function;
                function18.invoke(obj);
                return;
            case 8:
                Function1 function19 = this.function;
                function19.invoke(obj);
                return;
            case 9:
                Function1 function110 = this.function;
                function110.invoke(obj);
                return;
            default:
                Function1 function111 = this.function;
                function111.invoke(obj);
                return;
        }
    }
}
