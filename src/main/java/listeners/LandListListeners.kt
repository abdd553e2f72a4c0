package listeners

import android.os.Bundle

/** Collapse toggle of a client row. */
interface ClientClickListener {
    fun onClientClick(clientId: String)
}

/** Tap on a client row; the bundle holds "clientId". */
interface ClientCheckListener {
    fun onClientCheckboxClick(data: Bundle)
}

/** Collapse toggle of a farm row. */
interface FarmClickListener {
    fun onFarmClick(farmId: String)
}

/** Tap on a farm row; the bundle holds "farmId". */
interface FarmCheckListener {
    fun onFarmCheckboxClick(data: Bundle)
}
