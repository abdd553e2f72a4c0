package com.wellatec.myoperations.utility

import app.dispatch4.IntIndexComparator
import okhttp3.Headers

/**
 * Groups list items for ListViewModel: each item gets a group key (a string resource id) from
 * getEnumIndex, getImageLoader orders the keys, and getElementNameAt gives a key's header text.
 * Items the helper accepts are swapped for convertValue(item) before grouping.
 */
abstract class AbstractDecoder<T> {

    open fun getImageLoader(): Comparator<Int?> = IntIndexComparator(emptyList())

    companion object {
        /**
         * Copy color and set the alpha level
         */
        fun withAlpha(color: Int, alpha: Int): Int {
            // Only the low 8 bits of alpha are kept, so 0x180 acts like 0x80; e.g. color
            // 0x12345678 with alpha 0x80 gives 0x80345678.
            var alpha = alpha
            alpha = alpha and 0xff
            // Kotlin infix calls share one precedence and group left to right, so this is (color
            // and 0x00ffffff) or (alpha shl 24).
            return color and 0x00ffffff or (alpha shl 24)
        }

        /**
         * Returns the last '/'-separated segment of the Location value, or null when the header
         * object is null or the value is blank. StringUtils.split drops empty tokens, so
         * "a/b/report.pdf" gives "report.pdf" and "a/b/" gives "b".
         */
        @JvmStatic fun getFileNameFromLocation(theader: Headers?): kotlin.String? {
            var fileName: kotlin.String? = null
            if (theader != null) {
                val location = theader["Location"]
                if (org.apache.commons.lang3.StringUtils.isNotBlank(location)) {
                    val tokens = org.apache.commons.lang3.StringUtils.split(location, "/")
                    // last element is file name
                    fileName = tokens[tokens.size - 1]
                }
            }
            return fileName
        }
    }

    open fun getElementNameAt(n: kotlin.Int): kotlin.String = ""

    open fun getEnumIndex(value: T): kotlin.Int = 0

    open fun isValueAcceptable(value: T): kotlin.Boolean = false

    open fun convertValue(value: T): kotlin.Any? = value
}
