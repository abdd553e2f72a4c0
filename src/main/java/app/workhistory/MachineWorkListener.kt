package app.workhistory

import org.joda.time.DateTime

/**
 * Callbacks that work history rows use to reach the hosting fragment.
 */
interface MachineWorkListener {
    fun openWork(id: String, title: String?)
    fun openDateDialog(date: DateTime)
    fun openAnalyze(id: String, title: String?)
    fun refreshOperations(id: String, start: DateTime, end:DateTime)
}
