package analytics

import statesaving.StateSaveListener

/** Owner of an analytics state that is saved along with the screen's state. */
interface AnalyticsHolder {
    val analytics: StateSaveListener
}
