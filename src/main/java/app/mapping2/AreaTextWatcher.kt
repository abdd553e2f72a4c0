/*
 * Turns each text change in a numeric field into a value for the row's item, then calls the holder
 * handler's onEditingDone whether or not a value setter was given.
 */
package app.mapping2

import android.text.Editable
import android.text.TextWatcher
import java.text.NumberFormat
import java.text.ParseException

class AreaTextWatcher(val holder: FieldOperationViewHolder, private val operation: BelroZaItem, private val valueSetter: ((BelroZaItem, Double) -> Unit)?) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        valueSetter?.let { setter ->
            s?.let {
                if (it.isNotEmpty()) {
                    try {
                        // Parsing follows the device locale, so "1,5" becomes 1.5 where the comma
                        // is the decimal mark; unparsable text sets 0.0, and empty text skips the
                        // setter.
                        val parsed = NumberFormat.getNumberInstance().parse(s.toString()).toDouble()
                        setter.invoke(operation, parsed)
                    } catch (e: ParseException) {
                        setter.invoke(operation, 0.0)
                    }
                }

            }
        }
        holder.handler.onEditingDone()
    }

}
