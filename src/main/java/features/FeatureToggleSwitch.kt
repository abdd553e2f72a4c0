package features

import android.content.Context
import androidx.appcompat.widget.SwitchCompat

/**
 * A switch of the hidden settings screen that carries the feature flag it toggles.
 */
class FeatureToggleSwitch(context: Context) : SwitchCompat(context) {
    lateinit var featureToggle: FeatureFlag
}
