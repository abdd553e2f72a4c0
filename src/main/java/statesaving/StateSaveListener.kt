package statesaving

import android.os.Bundle

/** Writes its state into the bundle a screen saves. */
interface StateSaveListener {
    fun saveState(state: Bundle)
}
