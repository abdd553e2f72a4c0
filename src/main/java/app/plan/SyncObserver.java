/*
 * Connects a LiveData Observer to a Kotlin one-argument function: each emitted value goes
 * unchanged to that function, and whatever it returns is ignored. The kind stored at construction,
 * 0 to 15 or any other int, picks a switch branch, yet the resulting call is the same for each
 * one.
 */
package app.plan;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/* Lambda */ public final class SyncObserver implements Observer {
    /**
     * Has to be non-null; it is called for every change and gets null values as they are.
     */
    public final Function1 callback;
    public final int kind;


    /**
     * The kind is stored without validation; values outside 0–15 reach default.
     */
    public SyncObserver(int kind, Function1 callback) {
        super();
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        // Every kind hands the value to the wrapped callback.
        switch (this.kind) {
            // An exception thrown by the callback propagates out of onChanged to whatever
            // delivered the value.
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

            case 14:
                this.callback.invoke(value);
                break;

            case 15:
                this.callback.invoke(value);
                break;

            default:
                this.callback.invoke(value);
                break;
        }
    }
}
