/*
 * Allocates an empty String array of the requested length, for example as a toArray generator.
 */
package app.machine.monitor;

import java.util.function.IntFunction;

public final class StringArrayFactory implements IntFunction<String[]> {
    @Override
    public final String[] apply(int size) {
        String[] a = new String[size];
        return a;
    }
}
