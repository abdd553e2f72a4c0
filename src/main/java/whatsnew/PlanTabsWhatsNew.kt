/*
 * Supplies a what's-new entry for the plan dashboard tab: string resources for the title, details
 * and toast, the tracking name "PlanCompletedTabs", and nothing to do when shown.
 */
package whatsnew

import app.viewmodel.DashboardTab
import com.wellatec.myoperations.R

class PlanTabsWhatsNew : WhatsNewItem() {

    override fun getSection(): DashboardTab = DashboardTab.PLAN

    override fun getDetailsResId(): Int = R.string.IWP_MOBILE_WHATS_NEW_SHOW_COMPLETED_WORK_DETAILS

    override fun getTitleResId(): Int = R.string.IWP_MOBILE_WHATS_NEW_SHOW_COMPLETED_WORK_TITLE

    override fun getTrackingName(): String = "PlanCompletedTabs"

    override fun onShown() {}

    override fun getToastTitleResId(): Int = R.string.IWP_MOBILE_WHATS_NEW_SHOW_COMPLETED_WORK_TOAST_TITLE
}
