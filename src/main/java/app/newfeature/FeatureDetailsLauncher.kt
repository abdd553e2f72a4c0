/*
 * Opens FeatureDetailsDialog for one feature. It packs the title and details resource ids and the
 * tracking name into the arguments, calls onShown on the feature, and shows the dialog tagged with
 * the tracking name; the dialog reads only the title and content keys.
 */
package app.newfeature

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import whatsnew.WhatsNewItem

class FeatureDetailsLauncher(
    private val fragmentManager: FragmentManager,
    private val feature: WhatsNewItem
) : () -> Unit {

    override fun invoke() {
        val dialog = FeatureDetailsDialog()
        val bundle = Bundle().apply {
            putInt("ExtraDetailsTitle", feature.getTitleResId())
            putInt("ExtraDetailsContent", feature.getDetailsResId())
            putString("FeatureName", feature.getTrackingName())
        }

        feature.onShown()
        dialog.arguments = bundle
        dialog.show(fragmentManager, feature.getTrackingName())
    }
}
