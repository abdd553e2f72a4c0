/*
 * A raw Function whose behaviour is picked by kind. Kind 0 boxes a Bitmap's height, 1 turns an
 * epoch-millisecond value into an Instant, 2 returns a map entry's key and 3 a Method's string
 * form. Any other kind returns the key cast to CharSequence. An argument of the wrong type throws
 * ClassCastException.
 */
package com.wellatec.myoperations.utility;

import android.graphics.Bitmap;

import com.fasterxml.jackson.datatype.jsr310.deser.InstantDeserializer;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.function.Function;

public final class SelectorFunction implements Function {
    public final int kind;

    public SelectorFunction(int i) {
        this.kind = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return Integer.valueOf(((Bitmap) obj).getHeight());
            case 1:
                return java.time.Instant.ofEpochMilli(((InstantDeserializer.FromIntegerArguments) obj).value);
            case 2:
                return ((Map.Entry) obj).getKey();
            case 3:
                return ((Method) obj).toString();
            default:
                return (CharSequence) ((Map.Entry) obj).getKey();
        }
    }
}
