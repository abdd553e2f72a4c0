package whatsnew

import app.viewmodel.DashboardTab
import com.wellatec.myoperations.R

/**
 * Announces custom alerts on the map tab. Showing it triggers no extra work, and it reports as
 * "ObbeVo".
 */
class CustomAlertsWhatsNew : WhatsNewItem() {

    override fun getSection(): DashboardTab = DashboardTab.MAP

    override fun getDetailsResId() = R.string.WHATS_NEW_CUSTOM_ALERTS_DETAILS

    override fun getTitleResId() = R.string.WHATS_NEW_CUSTOM_ALERTS_TITLE

    override fun getTrackingName() = "ObbeVo"

    override fun onShown() { /* no-op */ }

    override fun getToastTitleResId(): Int = R.string.WHATS_NEW_CUSTOM_ALERTS_TOAST_TITLE
}
