/*
 * Forwards each change of an observed LiveData to a Kotlin one-argument function, passing the new
 * value unchanged and ignoring the result. The kind number, 0 to 13 or anything else, only picks a
 * switch branch, and every branch ends in the same single call.
 */
package app.plan;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/* Lambda */ public final class ReloadObserver implements Observer {
    public final int kind;
    /**
     * Needs to be non-null, because it is invoked for every delivered value, null values included.
     */
    public final Function1 callback;


    /**
     * No range check is made on kind; anything outside 0–13 is handled by default.
     */
    public ReloadObserver(int kind, Function1 callback) {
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

            case 13:
                this.callback.invoke(value);
                break;

            default:
                // Covers every kind above 13, and negative ones, with the same forwarding.
                this.callback.invoke(value);
                break;
        }
    }
}
