/*
 * Mutable box for one boolean, so several pieces of code can share and change the same flag.
 */
package app.oblanex.transfer;

public final class BooleanHolder {
    public boolean value;

    public BooleanHolder(final boolean value) {
        this.value = value;
    }
}
