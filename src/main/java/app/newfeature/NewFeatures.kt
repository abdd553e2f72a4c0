/*
 * Holds the list of what's-new features and the helpers built on it. A feature stays pending until
 * its tracking name is stored as true in the new-feature preferences file, which FeatureDismisser
 * writes; loadPendingFeatures reads that file again on every call. createFeatureOverlay builds a
 * NEW-type snackbar whose action opens the details dialog and whose dismiss handler marks the
 * feature as seen.
 */
package app.newfeature

import android.content.Context
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import app.settings.AppSettings
import message.Snackbar2
import snackbar.SnackbarFactory
import app.viewmodel.DashboardTab
import com.wellatec.myoperations.data.pojo.MessageType
import whatsnew.CustomAlertsWhatsNew
import whatsnew.PlanTabsWhatsNew
import whatsnew.SetupWhatsNew
import whatsnew.WhatsNewItem

object NewFeatures {

    @JvmStatic
    fun createFeatureOverlay(
        context: Context,
        feature: WhatsNewItem,
        snackBarRootView: CoordinatorLayout,
        fragmentManager: FragmentManager
    ): Snackbar2 {
        return SnackbarFactory.make(
            context,
            snackBarRootView,
            feature.getToastTitleResId(),
            MessageType.NEW,
            FeatureDetailsLauncher(fragmentManager, feature),
            FeatureDismisser(fragmentManager, feature)
        )
    }

    /**
     * Collect all pending features
     * */
    fun loadPendingFeatures(): ArrayList<WhatsNewItem> =
        AppSettings.getInstance().getPreferences("myoperation.newfeatureservice.prefs.file").let { preferences ->
            features.filterTo(ArrayList()) { feature ->
                !preferences.getBoolean(feature.getTrackingName(), false)
            }
        }

    /**
     * Reads the preferences on each call, so a feature that was just dismissed is no longer
     * returned.
     */
    fun findPendingFeature(tab: DashboardTab): WhatsNewItem? = findFeatureForTab(tab, loadPendingFeatures())

    /**
     * Find feature among pendingFeatures belonging to requested tab
     * */
    fun findFeatureForTab(tab: DashboardTab, pendingFeatures: List<WhatsNewItem>): WhatsNewItem? =
        pendingFeatures.find { it.getSection() == tab }


    /**
     * Order matters: findFeatureForTab returns the first match for a tab, so earlier entries win
     * when several share a section.
     */
    @JvmField
    val features: List<WhatsNewItem> = listOf(
        PlanTabsWhatsNew(),
        SetupWhatsNew(),
        CustomAlertsWhatsNew()
    )
}
