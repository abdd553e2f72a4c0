/*
 * Offers content committed by an input method to a view before the wrapped input connection sees
 * it. commitContent wraps the incoming InputContentInfo, requests read permission when the flags
 * ask for it, and builds a ContentInfoCompat from the content URI, description, link URI and
 * extras. It then hands that to ViewCompat.performReceiveContent on the View held by the
 * dispatcher. The call is reported as handled only if the view consumes everything; otherwise the
 * wrapped connection receives the original arguments.
 */
package editor.input;

import android.content.ClipData;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

public final class ContentCommitConnection extends InputConnectionWrapper {

    public final CallbackDispatcher mPermissionGranter;

    public ContentCommitConnection(InputConnection target,
                                   CallbackDispatcher mPermissionGranter) {
        // Passing false makes the wrapper immutable, so setTarget cannot swap the wrapped
        // connection later.
        super(target, false);
        this.mPermissionGranter = mPermissionGranter;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags,
                                 Bundle opts) {
        InputContentCompat inputContentInfoCompat = inputContentInfo == null ? null
                : new InputContentCompat(new InputContentCompat.InputContentInfoImpl(inputContentInfo));
        // The dispatcher's target must be a View, or this cast throws ClassCastException.
        View view = (View) ((CallbackDispatcher) mPermissionGranter).target;

        boolean intercepted = false;
        receive:
        {
            Bundle extras;
            // INPUT_CONTENT_GRANT_READ_URI_PERMISSION
            if ((flags & 1) != 0) {
                try {
                    ((InputContentCompat.InputContentInfoImpl) inputContentInfoCompat.api).requestPermission();
                } catch (Exception e) {
                    Log.w("InputConnectionCompat",
                            "Can't insert content from IME; requestPermission() failed", e);
                    // Leaving the block keeps intercepted false, so a failed permission request
                    // falls through to the wrapped connection.
                    break receive;
                }
                InputContentInfo grantedInfo = (InputContentInfo)
                        ((InputContentCompat.InputContentInfoImpl) inputContentInfoCompat.api).getInfo();
                if (opts == null) {
                    // The extras are copied so the caller's opts Bundle is never modified when the
                    // granted info is added.
                    extras = new Bundle();
                } else {
                    extras = new Bundle(opts);
                }
                extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", grantedInfo);
            } else {
                // Without the permission flag the caller's opts are passed on as they are,
                // possibly null.
                extras = opts;
            }
            InputContentCompat.InputContentInfoImpl impl =
                    (InputContentCompat.InputContentInfoImpl) inputContentInfoCompat.api;
            ClipData clip = new ClipData(impl.info.getDescription(),
                    new ClipData.Item(impl.info.getContentUri()));
            // source 2: the content comes from the input method
            ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clip, 2);
            builder.setLinkUri(impl.info.getLinkUri());
            builder.setExtras(extras);
            // a null remainder means the view consumed all of the content
            if (ViewCompat.performReceiveContent(view, builder.build()) == null) {
                intercepted = true;
            }
        }

        // Short-circuiting means the wrapped connection is called only when the view left some or
        // all of the content unconsumed.
        return intercepted || super.commitContent(inputContentInfo, flags, opts);
    }
}
