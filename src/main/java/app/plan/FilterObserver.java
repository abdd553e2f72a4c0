/*
 * Adapts a Kotlin one-argument function into a LiveData Observer: every value the observed
 * LiveData emits, null included, is forwarded as-is to that function and the function's result is
 * ignored. The kind chosen at construction only decides which switch branch runs, and the outcome
 * is the same for each of them.
 */
package app.plan;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/* Lambda */ public final class FilterObserver implements Observer {
    public final Function1 callback;
    /**
     * Any int is valid: 0 to 17 match an explicit label and every other value, negatives included,
     * goes to default.
     */
    public final int kind;


    public FilterObserver(int kind, Function1 callback) {
        super();
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        // Every kind hands the value to the wrapped callback.
        switch (this.kind) {
            // Listing 17 first does not change matching, because a switch selects by value and not
            // by the order of its labels.
            case 17:
                this.callback.invoke(value);
                break;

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

            case 16:
                this.callback.invoke(value);
                break;

            default:
                // Reached for kinds outside 0–17; as the final branch it needs no break.
                this.callback.invoke(value);
        }
    }
}
