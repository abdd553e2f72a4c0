package app.text

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan

/**
 * Shows the numbers of a value-with-unit text in bold and leaves the units regular.
 */
object ValueUnitSpans {
    private val number = Regex("[-+]?[0-9][0-9.,:]*")

    @JvmStatic
    fun boldValues(text: String): CharSequence {
        val spannable = SpannableString(text)
        number.findAll(text).forEach {
            spannable.setSpan(StyleSpan(Typeface.BOLD), it.range.first, it.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }
}
