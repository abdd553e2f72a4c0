/*
 * A Function whose behaviour depends on kind: 0 returns a Bitmap's width, boxed, and any other
 * value turns a Path into a File. Input of the wrong type throws ClassCastException.
 */
package com.wellatec.myoperations.utility;

import android.graphics.Bitmap;

import java.nio.file.Path;
import java.util.function.Function;

public final class ValueExtractor implements Function {

    public final int kind;


    public ValueExtractor(int kind) {
        this.kind = kind;
    }



    @Override
    public final Object apply(Object input) {
        Object result;
        switch(this.kind) {
            case 0:
                result = ((Bitmap)input).getWidth();
                break;
            default:
                result = ((Path)input).toFile();
        }

        return result;
    }
}
