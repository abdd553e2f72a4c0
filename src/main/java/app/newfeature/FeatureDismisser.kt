/*
 * Marks a feature as seen. If the last fragment's parent is the dashboard tab host, it removes the
 * badge of the first feature registered for the current tab, searching all features and not only
 * pending ones. It then stores true under the feature's tracking name, which loadPendingFeatures
 * treats as no longer pending.
 */
package app.newfeature

import androidx.fragment.app.FragmentManager
import app.settings.AppSettings
import app.viewmodel.DashboardTab
import app.viewmodel.DashboardTabHostFragment
import whatsnew.WhatsNewItem

class FeatureDismisser(
    private val fragmentManager: FragmentManager,
    private val feature: WhatsNewItem
) : () -> Unit {

        override fun invoke() {
            val lastFragment = fragmentManager.fragments.lastOrNull()
            val parentFragment = lastFragment?.parentFragment
            if (parentFragment is DashboardTabHostFragment) {
                val currentTab = parentFragment.currentTab
                // currentTab is used as an ordinal into DashboardTab, so it must lie between 0 and
                // values().size - 1.
                val tabEnum = DashboardTab.values()[currentTab]
                val pendingFeature = NewFeatures.findFeatureForTab(tabEnum, NewFeatures.features)
                if (pendingFeature != null) {
                    // remove the new-feature badge from the tab's menu item
                    parentFragment.bottomNavigation.removeBadge(pendingFeature.getSection().ordinal)
                }
            }
            AppSettings.getInstance().getPreferences("myoperation.newfeatureservice.prefs.file").edit().putBoolean(
                feature.getTrackingName(),
                true
            ).apply()
        }
    }
