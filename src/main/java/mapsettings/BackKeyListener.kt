package mapsettings

import android.view.KeyEvent
import android.view.View
import com.wellatec.myoperations.map.map_settings.MapSettingsFragment

/** Sends the back key to the map settings sheet, which steps back one screen or closes. */
internal class BackKeyListener(private val fragment: MapSettingsFragment) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event?.action == KeyEvent.ACTION_UP) fragment.navigateBack()
        return true
    }
}
