package whatsnew

import app.viewmodel.DashboardTab

/**
 * Describes one feature announcement, tied to the dashboard tab it belongs to.
 */
abstract class WhatsNewItem {
    abstract fun getSection(): DashboardTab
    abstract fun getDetailsResId(): Int
    abstract fun getTitleResId(): Int
    abstract fun getTrackingName(): String
    abstract fun onShown()

    /** Title string shown in the toast notification */
    abstract fun getToastTitleResId(): Int
}
