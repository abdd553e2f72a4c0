/*
 * Holds the SessionManager singleton, fetched when the holder is constructed.
 */
package app.managers

import com.wellatec.mlt.jd_mobile_location_tracking.api.manager.SessionManager

class SessionManagerHolder {
    val sessionManager: SessionManager = SessionManager.getInstance()
}
