package editor.input;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import java.util.Objects;

/**
 * Fills the EditorInfo extras with the text around the selection, under the EditorInfoCompat keys,
 * for input methods to read.
 */
@SuppressLint("PrivateConstructorForUtilityClass")
public final class SurroundingTextHelper {

    // upper bound for the length of the surrounding text kept in the extras
    private static final int MEMORY_EFFICIENT_TEXT_LENGTH = 2048;

    public static void setSurroundingText(EditorInfo editorInfo,
                                          CharSequence text) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 30) {
            SurroundingTextApi30.setSurroundingText(editorInfo, text);
            return;
        }
        // Below API 30 a null text throws NullPointerException; from API 30 the check above hands
        // off first.
        Objects.requireNonNull(text);
        if (sdkInt >= 30) {
            SurroundingTextApi30.setSurroundingText(editorInfo, text);
            return;
        }
        int rawSelStart = editorInfo.initialSelStart;
        int rawSelEnd = editorInfo.initialSelEnd;
        // order the selection bounds
        int initialSelStart = rawSelStart > rawSelEnd ? rawSelEnd : rawSelStart;
        int initialSelEnd = rawSelStart > rawSelEnd ? rawSelStart : rawSelEnd;
        int n = text.length();
        // A selection outside the text reports no text and an empty selection at 0.
        if (!(initialSelStart >= 0 && initialSelEnd <= n)) { // string index constraints
            putSurroundingExtras(editorInfo, null, 0, 0);
        } else {
            // Keeps only the class and variation bits, so input type flags do not stop a password
            // field from matching.
            int inputType = editorInfo.inputType & 0xFFF; // lowest 12 bits of inputType

            // check for password fields
            boolean isPassword =
                    inputType == 0x81 // TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_PASSWORD
                    || inputType == 0xe1 // TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_WEB_PASSWORD
                    || inputType == 0x12; // TYPE_CLASS_NUMBER with TYPE_NUMBER_VARIATION_PASSWORD

            if (isPassword) {
                // passwords are not reported
                putSurroundingExtras(editorInfo, null, 0, 0);
            } else {
                // Text up to 2048 chars is stored whole with the original selection.
                if (n <= MEMORY_EFFICIENT_TEXT_LENGTH) {
                    putSurroundingExtras(editorInfo, text, initialSelStart, initialSelEnd);
                } else {
                    // Example: 5000 chars, selection 3000..3100 gives n2 = 100, textSpace = 1948,
                    // suffix = min(1900, 1948 - 1558) = 390, prefix = 1558, sample 1442..3490,
                    // 2048 chars.
                    int selectionSize = initialSelEnd - initialSelStart;
                    // cut out the middle of a large (initialSelEnd - initialSelStart) selection
                    int n2 = selectionSize > MEMORY_EFFICIENT_TEXT_LENGTH / 2 ? 0 : selectionSize;
                    // Maximum amount of chars available for text
                    int textSpace = MEMORY_EFFICIENT_TEXT_LENGTH - n2;

                    // The suffix is guaranteed at least 20% of the space unless the text after the
                    // selection is shorter; a short prefix gives it more.
                    int suffixLength = Math.min( // suffix should start at (initialSelEnd)
                            // less than (end of text - initialSelEnd)
                            text.length() - initialSelEnd,
                            // and less than (textSpace - length of prefix)
                            // prefix length is (initialSelStart) or (80% * textSpace) (whichever is smaller)
                            textSpace - Math.min(initialSelStart, (int) (textSpace * 0.8
                            ))
                    );

                    // The prefix then takes whatever the suffix leaves, so prefix plus suffix
                    // never exceeds textSpace.
                    int prefixLength = Math.min( // prefix should end at (initialSelStart)
                            // less than (textSpace - length of suffix)
                            initialSelStart, textSpace - suffixLength
                    );

                    // the prefix ends where the selection starts
                    int prefixStartIndex =  initialSelStart - prefixLength;
                    int suffixEndIndex =  initialSelEnd + suffixLength;
                    // Cutting inside a surrogate pair would leave half a character at either edge
                    // of the sample.
                    if (Character.isLowSurrogate(text.charAt(prefixStartIndex))) {
                        // the first char in the prefix is a low surrogate
                        // advance by one to remove it from the prefix
                        prefixStartIndex++;
                        prefixLength--;
                    }

                    if (Character.isHighSurrogate(text.charAt(suffixEndIndex - 1))) {
                        // the last char in the suffix is a high surrogate
                        // reduce by one to remove it from the suffix
                        suffixLength--;
                        suffixEndIndex--;
                    }

                    // total length of the sampled text
                    int totalLen = prefixLength + n2 + suffixLength;
                    // punch out the middle part of the selection if it was too large
                    if (n2 != selectionSize) {
                        // Only reached when the selection was dropped: prefix and suffix are
                        // joined, and the reported selection becomes a cursor between them.
                        text = TextUtils.concat(text.subSequence(prefixStartIndex,
                                                                 prefixStartIndex + prefixLength),
                                                text.subSequence(initialSelEnd,
                                                                 suffixEndIndex));
                    } else {
                        // use the existing CharSequence
                        text = text.subSequence(prefixStartIndex, prefixStartIndex + totalLen);
                    }

                    // Selection offsets are relative to the sampled text, not the original.
                    int initialSelStart_ = 0 + prefixLength;
                    putSurroundingExtras(editorInfo, text, initialSelStart_, initialSelStart_ + n2);
                }
            }
        }
    }

    /**
     * A null text clears the stored text; the text is copied into a SpannableStringBuilder before
     * it goes into the bundle.
     */
    public static void putSurroundingExtras(EditorInfo editorInfo, CharSequence text,
            int selStart, int selEnd) {
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }
        SpannableStringBuilder sampledText = (text != null) ? new SpannableStringBuilder(text)
                : null;
        editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", sampledText);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selStart);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selEnd);
    }

}
