/*
 * On focus gain, turns a home-tab numeric field into an empty input. The current text moves into
 * the hint and is parsed with a "0.0" pattern into the fragment's selectedIndex. The field is then
 * cleared and the soft keyboard is requested. Focus loss, or a missing context, does nothing, and
 * parse failures are rethrown unchanged through sneakyThrow.
 */
package app.hometab;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.wellatec.myoperations.utility.NumberFormatter;

import kotlin.jvm.internal.Intrinsics;

import java.text.NumberFormat;

public final class EditTextFocusListener implements View.OnFocusChangeListener {
    public final HomeTabFragment fragment;
    public final EditText editText;
    public final NumberFormatter labelUtil;

    public EditTextFocusListener(HomeTabFragment homeTabFragment, EditText editText, NumberFormatter numberFormatter) {
        this.fragment = homeTabFragment;
        this.editText = editText;
        this.labelUtil = numberFormatter;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        try {
            int i = HomeTabFragment.INITIAL_INDEX;
            HomeTabFragment homeTabFragment = this.fragment;
            Intrinsics.checkNotNullParameter(homeTabFragment, "this$0");
            NumberFormatter numberFormatter = this.labelUtil;
            Intrinsics.checkNotNullParameter(numberFormatter, "$labelUtil");
            if (hasFocus) {
                Context context = homeTabFragment.getContext();
                if (context != null) {
                    EditText editText = this.editText;
                    // The hint keeps the previous value visible once the text is cleared below.
                    editText.setHint(editText.getText());
                    CharSequence text = editText.getText();
                    // An empty field is treated as "0", so selectedIndex becomes 0 instead of the
                    // parse failing.
                    if (text.length() == 0) {
                        text = "0";
                    }
                    NumberFormat decimalFormat = new java.text.DecimalFormat("0.0"); // NumberFormatter's pattern (its format is private)
                    if (decimalFormat != null) {
                        String textValue = text.toString();
                        // parse reads the leading number, e.g. "12.7" gives 12.7. Text with no
                        // leading number throws ParseException, so the clearing below is skipped
                        // and the field keeps its text.
                        Number number = decimalFormat.parse(textValue);
                        if (number != null) {
                            editText.setText("");
                            // intValue truncates any fraction, e.g. 12.7 is stored as 12.
                            homeTabFragment.selectedIndex = number.intValue();
                            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
                            if (inputMethodManager != null) {
                                // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                                inputMethodManager.showSoftInput(editText, 1);
                            }
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("decimalFormat");
                        throw null;
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as ParseException without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
