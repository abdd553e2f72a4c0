/*
 * Broadcast receiver that stops machine tracking through MltManager whenever any broadcast reaches
 * it.
 */
package app.managers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class MltStopReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        MltManager.stopTracking(context)
    }
}
