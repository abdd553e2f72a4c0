package app.viewmodel.mapping;

import androidx.lifecycle.n0_2;

import hp.k_2;

/**
 * Forwards each observed value to the wrapped function. Every index (0 through 10 and any other)
 * runs identical code, so the index does not change behavior.
 */
public final class LiveDataObserver implements n0_2 {
    public final int index;
    public final gp.l_2 function;

    public LiveDataObserver(int n, gp.l_2 function1) {
        this.index = n;
        this.function = function1;
    }

    /**
     * The value is passed through unchanged, null included, and nothing is returned or filtered.
     */
    @Override
    public final void d(Object object) {
        gp.l_2 function1 = this.function;
        switch (this.index) {
            default: {
                k_2.h((Object)function1, (String)"$tmp0");
                function1.invoke(object);
                return;
            }
            case 10: {
                k_2.h((Object)function1, (String)"$tmp0");
                function1.invoke(object);
                return;
            }
            case 9: {
                k_2.h((Object)function1, (String)"$tmp0");
                function1.invoke(object);
                return;
            }
            case 8: {
                k_2.h((Object)function1, (String)"$tmp0");
                function1.invoke(object);
                return;
            }
            case 7: {
                k_2.h((Object)function1, (String)"$tmp0");
                function1.invoke(object);
                return;
            }
            case 6: {
                k_2.h((Object)function1, (String)"$tmp0");
                function1.invoke(object);
                return;
            }
            case 5: {
                k_2.h((Object)function1, (String)"$tmp0");
                function1.invoke(object);
                return;
            }
            case 4: {
                k_2.h((Object)function1, (String)"$tmp0");
                function1.invoke(object);
                return;
            }
            case 3: {
                k_2.h((Object)function1, (String)"$tmp0");
                function1.invoke(object);
                return;
            }
            case 2: {
                k_2.h((Object)function1, (String)"$tmp0");
                function1.invoke(object);
                return;
            }
            case 1: {
                k_2.h((Object)function1, (String)"$tmp0");
                function1.invoke(object);
                return;
            }
            case 0: 
        }
        // Case 0 falls out of the switch to here and behaves like every other index.
        k_2.h((Object)function1, (String)"$tmp0");
        function1.invoke(object);
    }
}
