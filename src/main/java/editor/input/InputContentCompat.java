/*
 * Wraps a platform InputContentInfo behind a marker interface; getInfo returns the same wrapped
 * object, and requestPermission forwards to it.
 */
package editor.input;

import android.view.inputmethod.InputContentInfo;

public final class InputContentCompat {
    public final InputContentApi api;
    public static final class InputContentInfoImpl
            implements InputContentApi {
        public final InputContentInfo info;


        public final Object getInfo() { return info; }

        /**
         * The argument is cast immediately, so anything other than an InputContentInfo fails here.
         */
        public InputContentInfoImpl(Object inputContentInfo) { info = (InputContentInfo) inputContentInfo; }

        public final void requestPermission() { this.info.requestPermission(); }
    }
    public interface InputContentApi { }

    public InputContentCompat(InputContentInfoImpl api) { this.api = api; }
}
