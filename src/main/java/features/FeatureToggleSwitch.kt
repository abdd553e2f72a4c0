package features

import android.content.Context
import android.view.ContextThemeWrapper
import androidx.appcompat.widget.SwitchCompat
import com.wellatec.myoperations.R

/**
 * A switch of the hidden settings screen that carries the feature flag it toggles. The screen builds
 * it with the application context, which has no theme of its own, so it takes the app's theme.
 */
class FeatureToggleSwitch(context: Context) : SwitchCompat(ContextThemeWrapper(context, R.style.AppTheme)) {
    lateinit var featureToggle: FeatureFlag
}
