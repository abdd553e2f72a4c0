/*
 * Wraps a Kotlin one-argument function as a LiveData Observer, so each value the observed LiveData
 * delivers is passed unchanged to that function and its return value is dropped. The kind number
 * is stored as well, but cases 0 to 10 and every other number lead to the same call.
 */
package app.plan;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/* Lambda */ public final class CountObserver implements Observer {
    /**
     * Invoked once per delivered value, null values included; if it is null, the first change
     * throws NullPointerException.
     */
    public final Function1 callback;
    /**
     * Any int is accepted without checks; negative or out-of-range values take the default branch.
     */
    public final int kind;


    public CountObserver(int kind, Function1 callback) {
        super();
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        // Every kind hands the value to the wrapped callback.
        switch (this.kind) {
            case 0:
                this.callback.invoke(value);
                break;

            case 1:
                this.callback.invoke(value);
                break;

            case 2:
                this.callback.invoke(value);
                break;

            case 3:
                this.callback.invoke(value);
                break;

            case 4:
                this.callback.invoke(value);
                break;

            case 5:
                this.callback.invoke(value);
                break;

            case 6:
                this.callback.invoke(value);
                break;

            case 7:
                this.callback.invoke(value);
                break;

            case 8:
                this.callback.invoke(value);
                break;

            case 9:
                this.callback.invoke(value);
                break;

            case 10:
                this.callback.invoke(value);
                break;

            default:
                this.callback.invoke(value);
        }
    }
}
