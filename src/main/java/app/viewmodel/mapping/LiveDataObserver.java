/*
 * Forwards each value delivered by a LiveData to a wrapped Kotlin function. The index chosen at
 * construction selects a switch branch. Every branch, cases 0 through 10 and the default alike,
 * runs the same null check on the function and then invokes it with the value, so all indexes
 * behave identically.
 */
package app.viewmodel.mapping;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class LiveDataObserver implements Observer {
    /**
     * Branch selector; any int is accepted, since values outside 0 to 10 reach the default branch.
     */
    public final int index;
    /**
     * Callback that receives every changed value; its return value is discarded.
     */
    public final kotlin.jvm.functions.Function1 function;

    public LiveDataObserver(int n, kotlin.jvm.functions.Function1 function1) {
        this.index = n;
        this.function = function1;
    }

    /**
     * The value is passed on without a null check here, so a null emission reaches the function as
     * null.
     */
    @Override
    public final void onChanged(Object object) {
        kotlin.jvm.functions.Function1 function1 = this.function;
        switch (this.index) {
            default: {
                // checkNotNullParameter throws if the stored function is null, so a null callback
                // fails here before any invoke.
                Intrinsics.checkNotNullParameter((Object)function1, (String)"$tmp0");
                function1.invoke(object);
                return;
            }
            case 10: {
                Intrinsics.checkNotNullParameter((Object)function1, (String)"$tmp0");
                function1.invoke(object);
                return;
            }
            case 9: {
                Intrinsics.checkNotNullParameter((Object)function1, (String)"$tmp0");
                function1.invoke(object);
                return;
            }
            case 8: {
                Intrinsics.checkNotNullParameter((Object)function1, (String)"$tmp0");
                function1.invoke(object);
                return;
            }
            case 7: {
                Intrinsics.checkNotNullParameter((Object)function1, (String)"$tmp0");
                function1.invoke(object);
                return;
            }
            case 6: {
                Intrinsics.checkNotNullParameter((Object)function1, (String)"$tmp0");
                function1.invoke(object);
                return;
            }
            case 5: {
                Intrinsics.checkNotNullParameter((Object)function1, (String)"$tmp0");
                function1.invoke(object);
                return;
            }
            case 4: {
                Intrinsics.checkNotNullParameter((Object)function1, (String)"$tmp0");
                function1.invoke(object);
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter((Object)function1, (String)"$tmp0");
                function1.invoke(object);
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter((Object)function1, (String)"$tmp0");
                function1.invoke(object);
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter((Object)function1, (String)"$tmp0");
                function1.invoke(object);
                return;
            }
            // Case 0 is empty and falls out of the switch to the identical check and call below.
            case 0: 
        }
        Intrinsics.checkNotNullParameter((Object)function1, (String)"$tmp0");
        function1.invoke(object);
    }
}
