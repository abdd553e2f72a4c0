/*
 * Maps a Result to true when its success flag is false, so a failed load reads as true.
 */
package app.machine.monitor;

import com.wellatec.myoperations.data.pojo.Result;

import androidx.arch.core.util.Function;

public final class ResultFailureMapper implements Function {
    @Override
    public final Object apply(Object measurements) {
        Result localResult = (Result) measurements;
        return !localResult.getSuccess();
    }
}
