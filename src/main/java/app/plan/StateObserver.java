/*
 * Bridges a LiveData Observer to a Kotlin function: each value delivered to onChanged is handed
 * unchanged to the stored function and its return value is dropped. The kind number is kept
 * alongside, but for 0 to 12 and for any other value the effect is one identical call.
 */
package app.plan;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/* Lambda */ public final class StateObserver implements Observer {
    /**
     * Invoked for every change, null values included; a null callback throws on the first
     * delivery.
     */
    public final Function1 callback;
    public final int kind;


    /**
     * The kind is accepted as given; numbers outside 0–12 run through default.
     */
    public StateObserver(int kind, Function1 callback) {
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

            case 11:
                this.callback.invoke(value);
                break;

            case 12:
                this.callback.invoke(value);
                break;

            default:
                // This is the last branch, so leaving out break here cannot run into another case.
                this.callback.invoke(value);
        }
    }
}
