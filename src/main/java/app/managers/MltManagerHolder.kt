/*
 * Holds the Manager singleton, fetched when the holder is constructed.
 */
package app.managers

import com.wellatec.mlt.jd_mobile_location_tracking.api.manager.Manager

class MltManagerHolder {
    val manager: Manager = Manager.getInstance()
}
