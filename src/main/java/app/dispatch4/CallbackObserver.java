/*
 * Adapts a one-argument function to a lifecycle Observer: each time the observed value changes,
 * onChanged hands that new value to the callback stored at construction. The integer tag chosen at
 * construction selects a switch branch, but every branch, the default included, performs the same
 * forward, so instances with different tags behave the same. Both fields are final, so an instance
 * keeps one tag and one callback for its whole life.
 */
package app.dispatch4;

import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;

public final class CallbackObserver implements Observer {
    // Selects which observer this instance acts as; most cases just forward to the callback.
    public final int caseIndex;
    /**
     * Called once per change notification with the new value as its only argument; whatever it
     * returns is discarded by onChanged.
     */
    public final Function1 callback;

    /**
     * Arguments come tag first, then callback; a null callback is stored as is and only fails
     * later, with a NullPointerException on the first change.
     */
    public CallbackObserver(int caseIndex, Function1 callback) {
        this.caseIndex = caseIndex;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object obj) {
        Function1 function1;
        // Tags 0 through 28 each have their own branch, and any other value, negative or larger,
        // falls to default, so no notification is ever dropped whatever tag was passed.
        switch (this.caseIndex) {
            case 0:
                function1 = this.callback;
                // Any exception thrown by the callback is not caught here and propagates to the
                // code that dispatched the change.
                function1.invoke(obj);
                return;
            case 1:
                function1 = this.callback;
                function1.invoke(obj);
                return;
            case 2:
                function1 = this.callback;
                function1.invoke(obj);
                return;
            case 3:
                function1 = this.callback;
                function1.invoke(obj);
                return;
            case 4:
                function1 = this.callback;
                function1.invoke(obj);
                return;
            case 5:
                function1 = this.callback;
                function1.invoke(obj);
                return;
            case 6:
                function1 = this.callback;
                function1.invoke(obj);
                return;
            case 7:
                function1 = this.callback;
                function1.invoke(obj);
                return;
            case 8:
                function1 = this.callback;
                function1.invoke(obj);
                return;
            case 9:
                function1 = this.callback;
                function1.invoke(obj);
                return;
            case 10:
                function1 = this.callback;
                function1.invoke(obj);
                return;
            case 11:
                function1 = this.callback;
                function1.invoke(obj);
                return;
            case 12:
                function1 = this.callback;
                function1.invoke(obj);
                return;
            case 13:
                function1 = this.callback;
                function1.invoke(obj);
                return;
            case 14:
                function1 = this.callback;
                function1.invoke(obj);
                return;
            case 15:
                function1 = this.callback;
                function1.invoke(obj);
                return;
            case 16:
                function1 = this.callback;
                function1.invoke(obj);
                return;
            case 17:
                function1 = this.callback;
                function1.invoke(obj);
                return;
            case 18:
                function1 = this.callback;
                function1.invoke(obj);
                return;
            case 19:
                function1 = this.callback;
                function1.invoke(obj);
                return;
            case 20:
                function1 = this.callback;
                function1.invoke(obj);
                return;
            case 21:
                function1 = this.callback;
                function1.invoke(obj);
                return;
            case 22:
                function1 = this.callback;
                function1.invoke(obj);
                return;
            case 23:
                function1 = this.callback;
                function1.invoke(obj);
                return;
            case 24:
                function1 = this.callback;
                function1.invoke(obj);
                return;
            case 25:
                function1 = this.callback;
                function1.invoke(obj);
                return;
            case 26:
                function1 = this.callback;
                function1.invoke(obj);
                return;
            case 27:
                function1 = this.callback;
                function1.invoke(obj);
                return;
            case 28:
                function1 = this.callback;
                function1.invoke(obj);
                return;
            default:
                function1 = this.callback;
                function1.invoke(obj);
                return;
        }
    }
}
