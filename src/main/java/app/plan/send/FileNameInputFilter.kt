/*
 * Filters file-name input: each inserted chunk has its accents stripped and is kept only when it
 * holds just letters, digits, underscores or whitespace.
 */
package app.plan.send

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern
import org.apache.commons.lang3.StringUtils

class FileNameInputFilter : InputFilter {
          private val allowedPattern = Pattern.compile("[A-Za-z0-9_\\s]*")

          override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
            val resultingText = StringUtils.stripAccents(source?.subSequence(start, end).toString())

            // Rejects a space typed at the start of the name
            if ((dstart == 0 && source == " ") || !allowedPattern.matcher(resultingText).matches()) {
              // An empty result discards the whole inserted chunk, so one bad character rejects an
              // entire paste.
              return ""
            }
            return resultingText
          }
        }
