/*
 * Focus listener for numeric fields in a field-operation row. Gaining focus reports the row's
 * adapter position and the field to the holder's focus handler. Losing focus parses the text with
 * the default locale's number format and passes the value, with the row's field operation, to the
 * parser callback when one was given.
 */
package app.mapping2;

import android.view.View;
import android.widget.EditText;

import java.text.NumberFormat;
import java.text.ParseException;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class NumericFieldFocusListener implements View.OnFocusChangeListener {
    public final FieldOperationViewHolder owner;
    public final Function2 parser;
    public final BelroZaItem fieldOperation;

    public NumericFieldFocusListener(FieldOperationViewHolder owner, BelroZaItem fieldOperation, Function2 parser) {
        this.owner = owner;
        this.parser = parser;
        this.fieldOperation = fieldOperation;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        FieldOperationViewHolder holder = owner;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        BelroZaItem fieldOperation = this.fieldOperation;
        Intrinsics.checkNotNullParameter(fieldOperation, "$fieldOperation");
        View v = view;
        // Views that are not an EditText are ignored in both directions.
        EditText editText = v instanceof EditText ? (EditText) v : null;
        if (editText != null) {
            if (hasFocus) {
                holder.focusChangeHandler.onFocusChanged(holder.getAdapterPosition(), editText);
                return;
            }
            Function2 callback = parser;
            if (callback != null) {
                // Text that is not a number is reported as zero.
                try {
                    // parse reads only the leading number, so in an English locale "1,234.5kg"
                    // gives 1234.5; empty text or a non-numeric start throws ParseException and
                    // 0.0 is passed instead.
                    callback.invoke(fieldOperation, Double.valueOf(NumberFormat.getNumberInstance().parse(editText.getText().toString()).doubleValue()));
                } catch (ParseException e) {
                    callback.invoke(fieldOperation, Double.valueOf(0.0d));
                }
            }
        }
    }
}
