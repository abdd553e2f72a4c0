/*
 * Holds a key, an optional value, a bold-key flag and an attachable drawable.
 */
package app.ui3

import android.graphics.drawable.Drawable

data class LabeledEntry(val key: String, val value: String?, val isBoldKey: Boolean) {
    var drawable: Drawable? = null

    override fun toString(): String = "Entry(key=$key, value=$value, isBoldKey=$isBoldKey"
}
