package app.tabs

import android.os.Bundle

/**
 * Single-method callback that delivers its result as a Bundle.
 */
interface FieldClickListener {
    fun onFieldClick(data: Bundle?)
}
