package app.tabs

import android.os.Bundle

/**
 * Single-method callback that delivers its result as a Bundle.
 */
interface FieldClickListener {
    fun onFieldClick(data: Bundle?)
    // The name Java callers (app/mapping2/ClickActionListener) use.
    fun onSelected(data: Bundle?) = onFieldClick(data)
}
