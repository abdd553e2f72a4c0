package app.newfeature

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import whatsnew.WhatsNewItem

class FeatureDetailsLauncher(
    private val fragmentManager: FragmentManager,
    private val feature: WhatsNewItem
) : () -> Unit {

    /**
     * Keys must match those read in FeatureDetailsDialog.onViewCreated. trackingName doubles as
     * the fragment tag.
     */
    override fun invoke() {
        val dialog = FeatureDetailsDialog()
        val bundle = Bundle().apply {
            putInt("ExtraDetailsTitle", feature.titleResId)
            putInt("ExtraDetailsContent", feature.detailsResId)
            putString("FeatureName", feature.trackingName)
        }

        feature.onShown()
        dialog.arguments = bundle
        dialog.show(fragmentManager, feature.trackingName)
    }
}
